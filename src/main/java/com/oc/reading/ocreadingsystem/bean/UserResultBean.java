/*
 * Realm model for one user's profile and access token. identity is the primary key, so Realm holds
 * at most one row for each identity value. The int fields default to 0 and the strings to null
 * until they are set.
 */
package com.oc.reading.ocreadingsystem.bean;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class UserResultBean implements RealmModel {
    /**
     * id
     */
    @PrimaryKey
    private int identity;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 昵称
     */
    private String name;
    /**
     * token
     */
    private String accessToken;
    /**
     * 年龄
     */
    private int age;
    /**
     * 性别
     */
    private int gender;
    /**
     * 头像
     */
    private String headImage;
    /**
     * 签名
     */
    private String signature;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIdentity() {
        return identity;
    }

    /**
     * Realm rejects a change to the primary key of an object it already manages, so set identity
     * before the object is stored.
     */
    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
