/*
 * Describes one device's key mapping: descriptor, names, an os number, a uid that defaults to
 * "KO", and a list of Mapping pairs. It is serialised with Gson. The five-argument constructor
 * builds the list by pairing each raw key code with the IKeyEventFilter.STAND_MAPPING_KEY_DEFINE
 * entry at the same index.
 */
package cn.elreza.gamepad.bean;

import cn.elreza.gamepad.filter.IKeyEventFilter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MappingBean {
    public static final String UID_DICETPOST = "KO";
    @SerializedName("descriptor")
    private String descriptor;
    @SerializedName("deviceSystemName")
    private String deviceSystemName;
    @SerializedName("mapping")
    private ArrayList<Mapping> mapping;
    @SerializedName("name")
    private String name;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("os")
    private int os;
    @SerializedName("uid")
    private String uid;

    /**
     * Gson uses this no-argument constructor when one exists, so a JSON object without "uid" keeps
     * "KO" and an absent "mapping" leaves an empty list.
     */
    public MappingBean() {
        this.uid = UID_DICETPOST;
        this.mapping = new ArrayList();
    }

    public MappingBean(String descriptor, String name, String os, int[] rawKeyCodes, String deviceSystemName) {
        this.uid = UID_DICETPOST;
        this.mapping = new ArrayList();
        setDescriptor(descriptor);
        setName(name);
        setDeviceSystemName(deviceSystemName);
        try {
            // A null or non-numeric os string makes parseInt throw. The trace is printed and os is
            // stored as 0.
            setOs(Integer.parseInt(os));
        } catch (Exception e) {
            e.printStackTrace();
            setOs(0);
        }
        this.mapping = new ArrayList();
        // rawKeyCodes must be non-null, and STAND_MAPPING_KEY_DEFINE needs at least
        // rawKeyCodes.length entries or indexing throws. For example, raw codes {39, 37} give
        // Mapping(39, DEFINE[0]) and Mapping(37, DEFINE[1]).
        for (int i = 0; i < rawKeyCodes.length; i++) {
            this.mapping.add(new Mapping(rawKeyCodes[i], IKeyEventFilter.STAND_MAPPING_KEY_DEFINE[i]));
        }
    }

    public String getDescriptor() {
        return this.descriptor;
    }

    public String getDeviceSystemName() {
        return this.deviceSystemName;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this bean.
     */
    public ArrayList<Mapping> getMapping() {
        return this.mapping;
    }

    public String getName() {
        return this.name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getOs() {
        return this.os;
    }

    public String getUid() {
        return this.uid;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setDeviceSystemName(String deviceSystemName) {
        this.deviceSystemName = deviceSystemName;
    }

    /**
     * Stores the given list as is, and null is accepted, which toString guards against.
     */
    public void setMapping(ArrayList<Mapping> mapping) {
        this.mapping = mapping;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Covers uid, descriptor, name, nickName, os and each mapping, run together with no
     * separators; deviceSystemName is not included.
     */
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("uid:").append(this.uid);
        buffer.append("descriptor:").append(this.descriptor);
        buffer.append("name:").append(this.name);
        buffer.append("nickName:").append(this.nickName);
        buffer.append("os:").append(this.os);
        if (this.mapping != null) {
            for (int j = 0; j < this.mapping.size(); j++) {
                buffer.append(this.mapping.get(j).toString());
            }
        }
        return buffer.toString();
    }
}
