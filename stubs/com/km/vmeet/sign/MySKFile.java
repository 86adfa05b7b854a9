// Stand-in for the app's native signing library com.km.vmeet.sign.MySKFile (its secret is not in
// the project): sign() gives the SHA-256 hex of "k1=v1&k2=v2&...&" + ts, keyed by no secret.
package com.km.vmeet.sign;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public class MySKFile {

    public String sign(Context context, LinkedHashMap<String, String> fields, String ts) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append(ts);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
