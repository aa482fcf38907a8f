/*
 * Handles a fetched key mapping for one pad: it decodes the text, builds a KeyMapper, makes it the
 * pad's active keyMapInfo and relabels the pad with the mapping's name. The text is URL-decoded as
 * UTF-8, then passed through RequestSigner.decode, then parsed by Gson. The mapper is serialized
 * with toString and saved locally under its descriptor through MappingStore, and the download is
 * reported to statistics.
 */
package cn.elreza.gamepad;

import android.text.TextUtils;

import cn.elreza.gamepad.bean.Mapping;
import cn.elreza.gamepad.bean.MappingBean;
import cn.elreza.gamepad.mapping.ResultCallback;
import cn.elreza.gamepad.sign.RequestSigner;
import cn.elreza.gamepad.utils.Logger2;
import cn.elreza.gamepad.utils.MappingStore;
import cn.elreza.gamepad.vo.GamePad;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 从服务器获取的手柄keycode 映射数据
 */
final class RemoteMappingCallback implements ResultCallback {
	final GamePadManager manager;
	private final GamePad pad;

	RemoteMappingCallback(GamePadManager manager, GamePad pad){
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
				if (!TextUtils.isEmpty(s)) {
					Gson g = new Gson();
					Type t = new RemoteMappingTypeToken(this).getType();
					MappingBean remoteMapInfo = g.fromJson(s, t);

					ArrayList<Mapping> keyMapList = remoteMapInfo.getMapping();
					KeyMapper keyMapper = new KeyMapper(keyMapList);
					keyMapper.descriptor = remoteMapInfo.getDescriptor();
					keyMapper.name = remoteMapInfo.getName();
					keyMapper.os = remoteMapInfo.getOs();

					// brandName, name and label all take the mapping's name, so a null name in the
					// response sets all three to null.
					pad.keyMapInfo = keyMapper;
					pad.brandName = remoteMapInfo.getName();
					pad.name = remoteMapInfo.getName();
					pad.label = remoteMapInfo.getName();

					if (GamePadManager.DEBUG)
						Logger2.info("getKeyEventValueConverter from KeyEventValueConverter :" + keyMapper.toString());
					// save to local
					String keyMapperStr = keyMapper.toString();
					if (!TextUtils.isEmpty(keyMapperStr)) {
						// The storage key is the descriptor from the response, while the
						// statistics report below uses the pad's own descriptor, product id and
						// vendor id.
						MappingStore.saveMapping(manager.context, keyMapper.descriptor, keyMapperStr);
						if (GamePadManager.DEBUG)
							Logger2.debug("saveMapping :" + keyMapperStr);
						if (manager.mStatisticsGamePad != null) {
							manager.mStatisticsGamePad.reportMappingDownload(pad.name, pad.descriptor, String.valueOf(pad.productId), String.valueOf(pad.vendorId));
						}
					}
				}

			}
		} catch (Exception e) {
			// Any failure while decoding, parsing or saving is printed and passed to onError,
			// which only logs under DEBUG; fields already set on the pad stay set.
			e.printStackTrace();
			onError(e.getMessage());
		}
	}

	@Override
	public final void onError(String s) {
		if (GamePadManager.DEBUG)
			Logger2.error("getKeyEventValueConverter from Net onFail:" + s);
	}
}
