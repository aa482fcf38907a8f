/*
 * Holds a list of MappingBean objects, starting empty. The getter hands out the stored list
 * itself, and the setter replaces it, null included.
 */
package cn.elreza.gamepad.bean;

import java.util.ArrayList;

public class MappingBeanList {
    ArrayList<MappingBean> mappingBeanList = new ArrayList();

    public ArrayList<MappingBean> getMappingBeanList() {
        return this.mappingBeanList;
    }

    public void setMappingBeanList(ArrayList<MappingBean> mappingBeanList) {
        this.mappingBeanList = mappingBeanList;
    }
}
