/*
 * Builds the Intent used to bind the service, preset with ACTION and a ROLE extra set to
 * ROLE_RECEIVER.
 */
package cn.elreza.gamepad.virtual;

import android.content.Intent;

public class VGPIntent extends Intent {
	public final static String KEY_ROLE="ROLE";
	public static String ACTION="VirtualGamdPadService";
	
	public final static String ROLE_RECEIVER="reveiver";
	public VGPIntent(){
		this.setAction(ACTION);
		this.putExtra(KEY_ROLE,ROLE_RECEIVER);
	}

}
