/*
 * Test screen for building payment charge orders: onCreate binds six radio buttons by index and
 * passes taps on the tip text to a PayClickListener built with this activity, while
 * buildChargeOrder turns the typed amount into a ChargeOrder.
 */
package cn.elreza.tv.gamebox;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.elreza.ko.resource.Environment;
import cn.elreza.ko.core.R;

import com.calvilio.currency.sdk.bean.ChargeOrder;

import java.lang.reflect.Field;

public class PayTestActivity extends Activity {

    final int requestCode = 888;
    RadioGroup radioGroup;
    private RadioButton[] radioButtons = new RadioButton[6];
    private final int[] radioIds = new int[]{R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4, R.id.radio5};
    TextView tipText;

    /**
     * Sets Environment's private static environmentType field to 2 through reflection; a missing
     * or inaccessible field is only printed.
     */
    static void overrideRuntimeMode() {
        try {
            // 通过反射将 Environment 的静态字段 environmentType 设为 2
            Field declaredField = Environment.class.getDeclaredField("environmentType");
            declaredField.setAccessible(true);
            declaredField.set(Environment.class, 2);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The amount is in hundredths: the field text is parsed as a float, multiplied by 100 and
     * truncated, so 1.5 gives 150 and 0.019 gives 1, while unparsable text keeps the default of 2.
     * The description divides by 100 again, so 150 shows as 1.5.
     */
    final ChargeOrder buildChargeOrder() {
        ChargeOrder chargeOrder = new ChargeOrder();
        int amount = 2;
        try {
            float num = Float.parseFloat(((TextView) findViewById(R.id.editText1)).getText().toString());
            amount = (int) (num * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chargeOrder.amount = amount;
        chargeOrder.gameID = 100011;
        chargeOrder.openOrderID = "0";
        chargeOrder.chargePoint = "YOUR_CHARGE_POINT_ID";
        chargeOrder.subject = "钻石";
        chargeOrder.desciption = "X测试商品,价值:" + (chargeOrder.amount / 100f);
        chargeOrder.userID = 33109;
        chargeOrder.payType = 1;
        chargeOrder.token = "YOUR_TOKEN";
        chargeOrder.needSpend = true;
        return chargeOrder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        tipText = (TextView) findViewById(R.id.tv_tip);
        for (int i = 0; i < 6; i++) {
            radioButtons[i] = (RadioButton) findViewById(radioIds[i]);
        }
        tipText.setOnClickListener(new PayClickListener(this));

    }
}
