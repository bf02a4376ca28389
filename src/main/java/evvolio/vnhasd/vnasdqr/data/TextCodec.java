/*
 * Static text helpers: ASCII and Unicode escape conversions, MD5 with upper-case hex output,
 * per-character code arrays, asset text reading, current-time formatting and a keyword lookup
 * against a JSON asset. isHiddenKey depends on readAsset, which opens assets through
 * App.getInstance(). md5 relies on toHex, and toIntArray relies on charToInt.
 */
package evvolio.vnhasd.vnasdqr.data;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import evvolio.vnhasd.vnasdqr.App;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 编码加密工具
 */
public class TextCodec {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * 以分号分隔的十进制ASCII码转成字符串，如 "104;105"
     */
    public static String asciiCodesToString(String ascii) {
        try {
            // \A and \z anchor the whole input, so a single non-ASCII character anywhere returns
            // the message instead of throwing.
            String match = "\\A\\p{ASCII}*\\z";
            boolean matches = ascii.matches(match);
            if (!matches) {
                return "您输入的不是ASSII码";
            }
            String regix = "[^0-9]*";
            String codes = ascii.replace(regix, "");

            StringBuffer string = new StringBuffer();

            // String.split drops trailing empty pieces, so "104;105;" yields 104 and 105 and
            // becomes "hi". A piece that is not a number makes parseInt throw, and the catch
            // returns the message.
            String[] split = codes.split(";");
            for (int i = 0; i < split.length; i++) {
                int num = Integer.parseInt(split[i]);
                string.append((char) num);
            }

            return string.toString();
        } catch (Exception e) {
            return "您输入的不是ASSII码";
        }
    }

    /**
     * 字符转成int值
     */
    public static int charToInt(char s) {
        return s;
    }


    /**
     * unicode 转字符串
     */
    public static String unescapeUnicode(String unicode) {
        StringBuilder sb = new StringBuilder();
        String[] hex = unicode.split("\\\\u");
        for (int i = 1; i < hex.length; i++) {
            sb.append((char) Integer.parseInt(hex[i], 16));
        }
        return sb.toString();
    }

    /**
     * 字符串转 unicode
     */
    public static String escapeUnicode(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            String hex = Integer.toHexString(input.charAt(i));
            // Left-pads to four hex digits. A char never exceeds FFFF, so the substring start
            // stays in range; 'h' gives "68", then "0068".
            hex = "0000".substring(hex.length()) + hex;
            sb.append("\\u").append(hex);
        }
        return sb.toString();
    }

    /**
     * 读取assets下的文本文件，各行直接拼接（不含换行符）
     *
     * @param fileName assets下的文件名（含后缀）
     */
    public static String readAsset(String fileName) {
        StringBuffer sb = new StringBuffer();
        AssetManager am = App.getInstance().getAssets();
        try (InputStreamReader isr = new InputStreamReader(am.open(fileName));
             BufferedReader br = new BufferedReader(isr)) {
            String line = null;
            // readLine strips line ends, so a two-line file comes back as one joined string. On an
            // error the stack trace is printed and whatever was read so far is returned.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 格式化现在的时间
     */
    public static String formatCurrentDate(String format) {
        Date nowdate = new Date(System.currentTimeMillis());
        // Formats in the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(nowdate);
    }

    /**
     * ascii 校验
     */
    public static boolean isAscii(String pram) {
        //控制字符串是否全部为ASCII字符
        String match = "\\A\\p{ASCII}*\\z";
        return pram.matches(match);
    }

    /**
     * key 查询
     */
    public static boolean isHiddenKey(String pram) {
        Gson gson = new Gson();
        String json = readAsset("hiddenkey.json");
        // The asset must hold a JSON object whose "hiddenKey" value is a comma-separated list of
        // keywords.
        Map<String, String> map = gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        String keys = map.get("hiddenKey");
        List<String> list = Arrays.asList(keys.split(","));
        if (list.contains(pram)) {
            //完全相同
            return true;
        } else {
            // Besides exact matches, any keyword that appears inside the input also counts as a
            // hit.
            for (String key : list) {
                if (pram.contains(key)) {//包含即return true
                    return true;
                }
            }
        }

        return false;
    }


    public static String md5(String string) throws NoSuchAlgorithmException {
        // getBytes uses the platform default charset, so those are the bytes hashed; the result is
        // always 32 hex characters.
        byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes());

        return toHex(hash);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder r = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift drops sign extension: byte -1 gives index 15 twice,
            // producing "FF".
            r.append(HEX_DIGITS[(b >> 4) & 0xF]);
            r.append(HEX_DIGITS[b & 0xF]);
        }
        return r.toString();
    }

    /**
     * 字符串转ASCII码（十进制）数组，null或空串返回null
     */
    public static int[] toIntArray(String value) {
        if (value == null || "".equals(value)) {
            return null;
        }
        char[] chars = value.toCharArray();

        int[] asciis = new int[chars.length];

        for (int i = 0; i < chars.length; i++) {
            // Each entry is the char's UTF-16 code unit, so non-ASCII characters give values above
            // 127.
            asciis[i] = charToInt(chars[i]);
        }
        return asciis;
    }


}
