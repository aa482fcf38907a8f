/*
 * Serializable data object that adds a free-form string value and a testValue field preset to
 * "test" on top of the inherited battle fields.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;

import com.calvilio.currency.sdk.bean.BattleFields;

import java.io.Serializable;

/**
 * Battle 记录数据对象
 */
public class BattleRecord extends BattleFields implements Serializable {

    private static final Logger logger = Logger.getLogger(BattleRecord.class);

    public String value;
    public String testValue = "test";

    public BattleRecord() {

    }

    public BattleRecord(String value) {
        this();
        this.value = value;
    }

}
