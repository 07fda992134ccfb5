/*
 * Names each kind of server request, so that callbacks such as onDataLoaded and onDataFailed can
 * switch on which request finished. A new request kind must be added here before any handler can
 * tell it apart from the others.
 */
package com.calrira.app.ztwManageapp.constant;

public enum RequestType {
    login,
    getVersionInfo,
    getData,
    reportList,
    stallList,
    subFeed,
    reportDetail,
    delStall,
    rzList,
    getList,
    blank,
    detail, cancelBlank, upload, stallData,
    payHistory,
    stallDetail, userInfo, password,
    getVersion, setNotify, alipayAccountList, alipayAccountDelete, alipayAccountAdd, rzDetail, dealRz,
    setStall, shopType, selectLocation, reportListAllManage, jjReasons, banReason, ban, fenpei, fenpei2market,
    /**
     * The trailing comma after the last constant is legal in a Java enum and changes nothing.
     */
    getListManager, deleteManager, addManager, xgMapList, tdMapList, jzMapList,
}
