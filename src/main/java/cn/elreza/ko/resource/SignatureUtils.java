package cn.elreza.ko.resource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.elreza.ko.log.Logger;

import java.security.MessageDigest;
import java.util.Arrays;

public class SignatureUtils {
    private static final Logger logger = Logger.getLogger(SignatureUtils.class);

    /**
     * verify the digest of data
     *
     * @param data   action data
     * @param digest expected digest
     * @return verify result
     */
    public static boolean verify(byte[] data, byte[] digest) {
        boolean verifyResult = false;
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(data);
            byte[] verifyData = md.digest();
            verify:
            {
                if (Arrays.equals(digest, verifyData)) {
                    verifyResult = true;
                }
            }
        } catch (Exception e) {
        }
        return verifyResult;
    }

    /**
     * get current apk signature
     *
     * @param context
     * @return current apk signature
     */
    public static byte[] getSignature(Context context) {
        String packageName = context.getApplicationInfo().packageName;
        return getSignature(context, packageName);
    }

    /**
     * get other apk signature
     *
     * @param context     Context
     * @param pacgageName other apk packageName
     * @return Other apk signature
     */
    private static byte[] getSignature(Context context, String pacgageName) {
        byte[] result = null;

        PackageInfo packageInfo = null;
        PackageManager pm = context.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(pacgageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            logger.e(e);
        }
        if (packageInfo != null) {
            result = packageInfo.signatures[0].toByteArray();
        }

        return result;
    }
}
