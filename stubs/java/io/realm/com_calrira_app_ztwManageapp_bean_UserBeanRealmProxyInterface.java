// Stand-in for the proxy interface that Realm's annotation processor generates for bean.UserBean;
// see io/realm/Realm.java.
package io.realm;

public interface com_calrira_app_ztwManageapp_bean_UserBeanRealmProxyInterface {
    Long realmGet$id();
    void realmSet$id(Long value);
    String realmGet$userId();
    void realmSet$userId(String value);
    String realmGet$type();
    void realmSet$type(String value);
    String realmGet$notify();
    void realmSet$notify(String value);
    String realmGet$avatar();
    void realmSet$avatar(String value);
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$renzheng();
    void realmSet$renzheng(String value);
    String realmGet$lons();
    void realmSet$lons(String value);
    String realmGet$lats();
    void realmSet$lats(String value);
    String realmGet$marketId();
    void realmSet$marketId(String value);
    String realmGet$marketName();
    void realmSet$marketName(String value);
}
