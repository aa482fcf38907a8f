/*
 * Receives the response of a mapping request for one pad, decodes it and stores the resulting
 * KeyMapper as the pad's keyMapInfoInDb. The text is URL-decoded as UTF-8 and passed through
 * RequestSigner.decode. Gson then parses it into a MappingBean, whose mapping list, descriptor,
 * name and os are copied into the KeyMapper.
 */
package cn.elreza.gamepad;

import android.text.TextUtils;

import cn.elreza.gamepad.bean.Mapping;
import cn.elreza.gamepad.bean.MappingBean;
import cn.elreza.gamepad.mapping.ResultCallback;
import cn.elreza.gamepad.sign.RequestSigner;
import cn.elreza.gamepad.utils.Logger2;
import cn.elreza.gamepad.vo.GamePad;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;

final class DbMappingCallback implements ResultCallback {
	final GamePadManager manager;
	private final GamePad pad;

	DbMappingCallback(GamePadManager manager, GamePad pad){
		this.manager = manager;
		this.pad = pad;
	}

	@Override
	public final void onSuccess(String s) {

		try {
			// An empty response goes to onError and leaves the pad unchanged.
			if (TextUtils.isEmpty(s))
				onError("return null");
			else {
				s = URLDecoder.decode(s, "UTF-8");
				s = RequestSigner.decode(s);
				if (GamePadManager.DEBUG)
					Logger2.info("getKeyEventValueConverter from Net Success:" + s);
				// If decoding yields empty text, nothing is stored and no error is reported.
				if (!TextUtils.isEmpty(s)) {
					Gson g = new Gson();
					Type t = new DbMappingTypeToken(this).getType();
					MappingBean remoteMapInfo = g.fromJson(s, t);

					ArrayList<Mapping> keyMapList = remoteMapInfo.getMapping();
					KeyMapper keyMapper = new KeyMapper(keyMapList);
					// Descriptor, name and os from the response replace what the KeyMapper
					// constructor set, including the region-based os.
					keyMapper.descriptor = remoteMapInfo.getDescriptor();
					keyMapper.name = remoteMapInfo.getName();
					keyMapper.os = remoteMapInfo.getOs();

					pad.keyMapInfoInDb = keyMapper;

				}

			}
		} catch (Exception e) {
			// Any failure while decoding or parsing is printed and passed to onError.
			e.printStackTrace();
			onError(e.getMessage());
		}
	}

	@Override
	public final void onError(String s) {
		// Errors are only logged, and only when DEBUG is on.
		if (GamePadManager.DEBUG)
			Logger2.error("getKeyEventValueConverter from Net onFail:" + s);
	}
}
