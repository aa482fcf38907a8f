package cn.elreza.emulator.host;

import android.content.Context;
import android.os.Build;

import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.CIDUtils;
import cn.elreza.stub.server.LoopbackServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Loopback answers of the emulators' native-library download (NativeLibsManager; libNames = its libNames): the JSON
 * "native_libs_p<pid>_v<version>_<abi>.json" (DownloadInfo: sizes, url of libs.zip, each library's
 * name and CID; encrypted, as the client reads it) and libs.zip itself. The pack holds a text placeholder per library (the cores are
 * the host shadows), roms.zip with the BIOS files ResourceInstaller checks, and ppssppres.
 */
public final class EmuAnswers {

    private EmuAnswers() {
    }

    public static void register(Context context, int pid, String[] libNames) {
        Map<String, byte[]> libs = new LinkedHashMap<String, byte[]>();
        for (String name : libNames) {
            libs.put("lib" + name + ".so", ("host stand-in for lib" + name + ".so").getBytes(StandardCharsets.UTF_8));
        }
        Map<String, byte[]> roms = new LinkedHashMap<String, byte[]>();
        roms.put("MAME/roms/neogeo.zip", "neogeo bios".getBytes(StandardCharsets.UTF_8));
        roms.put("FBA/roms/neogeo.zip", "neogeo bios".getBytes(StandardCharsets.UTF_8));
        roms.put("GBA/roms/gba_bios.bin", "gba bios".getBytes(StandardCharsets.UTF_8));
        Map<String, byte[]> pack = new LinkedHashMap<String, byte[]>(libs);
        pack.put("roms.zip", zip(roms));
        pack.put("ppssppres", "ppsspp resources".getBytes(StandardCharsets.UTF_8));
        final byte[] libsZip = zip(pack);

        List<Map<String, String>> nativeLibs = new ArrayList<Map<String, String>>();
        for (Map.Entry<String, byte[]> lib : libs.entrySet()) {
            Map<String, String> info = new LinkedHashMap<String, String>();
            info.put("name", lib.getKey());
            info.put("cid", cid(lib.getValue()));
            nativeLibs.add(info);
        }
        final Map<String, Object> downloadInfo = new LinkedHashMap<String, Object>();
        downloadInfo.put("originSize", libsZip.length * 2);
        downloadInfo.put("zipSize", libsZip.length);
        downloadInfo.put("nativeLibs", nativeLibs);
        String json = "native_libs_p" + pid + "_v" + AppUtils.getVersionCode(context) + "_" + Build.CPU_ABI + ".json";
        LoopbackServer.register(json, request -> {
            downloadInfo.put("downloadUrl", LoopbackServer.start().baseUrl() + "/libs.zip");
            return LoopbackServer.Reply.ok(downloadInfo).encrypted();
        });
        LoopbackServer.register("libs.zip", request -> LoopbackServer.Reply.file(libsZip));
    }

    static String cid(byte[] bytes) {
        try {
            File file = File.createTempFile("lib", ".so");
            Files.write(file.toPath(), bytes);
            String cid = CIDUtils.getCidHex(file);
            file.delete();
            return cid;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] zip(Map<String, byte[]> entries) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                zip.write(entry.getValue());
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
