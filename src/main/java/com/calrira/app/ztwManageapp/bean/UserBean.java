/*
 * Stores a logged-in user's record as a Realm object. Each public getter and setter goes through a
 * matching realmGet$ or realmSet$ method. In this class those methods read and write the plain
 * fields directly, while a managed Realm proxy subclass can override them to read and write the
 * database. The constructor lets such a proxy attach its object context, so code that uses this
 * type should always go through the public accessors and not the fields.
 */
package com.calrira.app.ztwManageapp.bean;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_calrira_app_ztwManageapp_bean_UserBeanRealmProxyInterface;

/**
 * Implementing the proxy interface here is what declares the realmGet$ and realmSet$ pairs that
 * the public accessors call.
 */
public class UserBean extends RealmObject implements com_calrira_app_ztwManageapp_bean_UserBeanRealmProxyInterface {
	/**
	 * A boxed Long, so the id can be null until one is set.
	 */
	private Long id;
	private String userId;
	private String type;
	private String notify;
	private String avatar;
	private String name;
	private String renzheng;
	private String lons;			//经度
	/**
	 * The latitude that goes with lons; both are kept as strings, not numbers.
	 */
	private String lats;
	private String marketId;

	/**
	 * Goes through the accessor rather than the field, so a managed instance returns the stored
	 * value.
	 */
	public String getMarketName() {
		return realmGet$marketName();
	}

	public void setMarketName(String marketName) {
		realmSet$marketName(marketName);
	}

	private String marketName;

	public UserBean() {
		// Lets a managed proxy attach its object context on construction.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * Returns null on a fresh object whose id has not been set.
	 */
	public Long getId() {
		return realmGet$id();
	}

	public void setId(Long id) {
		realmSet$id(id);
	}

	public String getUserId() {
		return realmGet$userId();
	}

	public void setUserId(String userId) {
		realmSet$userId(userId);
	}

	public String getType() {
		return realmGet$type();
	}

	public void setType(String type) {
		realmSet$type(type);
	}


	public String getNotify() {
		return realmGet$notify();
	}

	public void setNotify(String notify) {
		realmSet$notify(notify);
	}

	public String getAvatar() {
		return realmGet$avatar();
	}

	public void setAvatar(String avatar) {
		realmSet$avatar(avatar);
	}

	public String getName() {
		return realmGet$name();
	}

	public void setName(String name) {
		realmSet$name(name);
	}

	public String getRenzheng() {
		return realmGet$renzheng();
	}

	public void setRenzheng(String renzheng) {
		realmSet$renzheng(renzheng);
	}

	public String getLons() {
		return realmGet$lons();
	}

	public void setLons(String lons) {
		realmSet$lons(lons);
	}

	public String getLats() {
		return realmGet$lats();
	}

	public void setLats(String lats) {
		realmSet$lats(lats);
	}

	public String getMarketId() {
		return realmGet$marketId();
	}

	public void setMarketId(String marketId) {
		realmSet$marketId(marketId);
	}

	/**
	 * On an unmanaged instance, these getters simply return the backing fields.
	 */
	@Override
	public String realmGet$avatar() {
		return avatar;
	}

	@Override
	public Long realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$lats() {
		return lats;
	}

	@Override
	public String realmGet$lons() {
		return lons;
	}

	@Override
	public String realmGet$marketId() {
		return marketId;
	}

	@Override
	public String realmGet$marketName() {
		return marketName;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public String realmGet$notify() {
		return notify;
	}

	@Override
	public String realmGet$renzheng() {
		return renzheng;
	}

	@Override
	public String realmGet$type() {
		return type;
	}

	@Override
	public String realmGet$userId() {
		return userId;
	}

	/**
	 * These setters write only the in-memory field, so on an unmanaged object nothing is saved
	 * until the object is stored through Realm.
	 */
	@Override
	public void realmSet$avatar(String avatar) {
		this.avatar = avatar;
	}

	@Override
	public void realmSet$id(Long id) {
this.id=id;
	}

	@Override
	public void realmSet$lats(String lats) {
this.lats=lats;
	}

	@Override
	public void realmSet$lons(String lons) {
this.lons=lons;
	}

	@Override
	public void realmSet$marketId(String marketId) {
this.marketId=marketId;
	}

	@Override
	public void realmSet$marketName(String marketName) {
this.marketName=marketName;
	}

	@Override
	public void realmSet$name(String name) {
this.name=name;
	}

	@Override
	public void realmSet$notify(String notify) {
this.notify=notify;
	}

	@Override
	public void realmSet$renzheng(String renzheng) {
this.renzheng=renzheng;
	}

	@Override
	public void realmSet$type(String type) {
this.type=type;
	}

	@Override
	public void realmSet$userId(String userId) {
this.userId=userId;
	}
}
