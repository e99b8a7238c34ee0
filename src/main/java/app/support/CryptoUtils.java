/*
 * Computes MD5 and SHA1 hex digests of files, streams and strings, and encrypts or decrypts text
 * with AES/CBC as Base64, plus two string-shaping helpers. File helpers open a FileInputStream and
 * pass it to md5Stream or sha1Stream, which run digestStream. String helpers go through
 * digestBytes, and both paths end in digestToHex. Hashing failures are printed and returned as
 * null, while the AES methods throw to their caller.
 */
package app.support;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils
{
    public static final String MD5_ALGORITHM = "MD5";
    public static final String SHA1_ALGORITHM = "SHA1";

    /**
     * A null file yields null without touching the file system; otherwise the work is done by
     * path.
     */
    public static String md5OfFile(File file)
    {
        return file == null ? null : md5OfFilePath(file.getPath());
    }

    public static String sha1OfFile(File file)
    {
        return file == null ? null : sha1OfFilePath(file.getPath());
    }

    public static String md5OfFilePath(String path)
    {
        FileInputStream fis = null;
        try
        {
            // Any failure, including a missing file, yields null; the finally block closes the
            // stream when an exception skipped the explicit close.
            fis = new FileInputStream(path);
            String result = md5Stream(fis);
            fis.close();
            return result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            CloseUtils.closeIOQuietly(fis);
        }
    }

    public static String sha1OfFilePath(String path)
    {
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(path);
            String result = sha1Stream(fis);
            fis.close();
            return result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            CloseUtils.closeIOQuietly(fis);
        }
    }

    public static String sha1String(String s)
    {
        // getBytes uses the platform default charset, so digests of non-ASCII text depend on it; a
        // null string throws because the call happens before digestBytes' try.
        return digestBytes(s.getBytes(), CryptoUtils.SHA1_ALGORITHM);
    }

    /**
     * Overwrites count characters from startIndex with random hex digits and leaves the input
     * string unchanged; for example ("abcdef", 2, 2) keeps "ab" and "ef" and replaces positions 2
     * and 3, while a range past the end throws ArrayIndexOutOfBoundsException.
     */
    public static String randomizeHexRange(String original, int startIndex, int count)
    {
        final char[] hexAlphabet = "1234567890abcdef".toCharArray();
        char[] arr = original.toCharArray();
        Random r = new Random();
        for (int i = startIndex; i < startIndex + count; i++)
        {
            arr[i] = hexAlphabet[r.nextInt(hexAlphabet.length)];
        }
        return new String(arr, 0, arr.length);
    }

    /**
     * Hashes times rounds, each round hashing the previous hex text, so times=3 gives
     * sha1(sha1(sha1(original))); times of zero or less returns null, and a null round stops the
     * recursion.
     */
    public static String sha1Repeated(@NonNull String original, int times)
    {
        if (times > 0)
        {
            times--;
            String hashed = sha1String(original);
            if (times > 0 && hashed != null)
            {
                return sha1Repeated(hashed, times);
            }
            return hashed;
        }
        return null;
    }

    public static String md5String(String s)
    {
        return digestBytes(s.getBytes(), CryptoUtils.MD5_ALGORITHM);
    }

    /**
     * Same round scheme as sha1Repeated, using MD5.
     */
    public static String md5Repeated(@NonNull String original, int times)
    {
        if (times > 0)
        {
            times--;
            String hashed = md5String(original);
            if (times > 0 && hashed != null)
            {
                return md5Repeated(hashed, times);
            }
            return hashed;
        }
        return null;
    }

    public static String md5Stream(InputStream is)
    {
        return digestStream(is, CryptoUtils.MD5_ALGORITHM);
    }

    public static String sha1Stream(InputStream is)
    {
        return digestStream(is, CryptoUtils.SHA1_ALGORITHM);
    }

    /**
     * Reads 40960-byte chunks until read returns -1 and never closes the stream, so the caller
     * owns it; an unknown algorithm or read error returns null.
     */
    public static String digestStream(InputStream is, String algorithm)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[40960];
            while (true)
            {
                int bytesRead = is.read(buffer);
                if (bytesRead == -1)
                {
                    break;
                }

                digest.update(buffer, 0, bytesRead);
            }

            return digestToHex(digest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String digestToHex(MessageDigest digest)
    {
        //Convert Digested bytes to Hex
        byte[] messageDigest = digest.digest();
        StringBuilder hexString = new StringBuilder();
        for (byte aMessageDigest : messageDigest)
        {
            // Masking with 0xFF turns negative bytes into 0..255 before conversion, for example
            // byte -1 becomes 255.
            hexString.append(StringUtils2.intToHex(aMessageDigest & 0xFF));
        }
        return hexString.toString();
    }

    public static String digestBytes(byte[] bytes, String algorithm)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(bytes);
            return digestToHex(digest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptAes(String secret, String value, String iv) throws Exception
    {
        // Key and IV are the raw bytes of the strings; AES init throws unless the key is 16, 24 or
        // 32 bytes and the IV is 16 bytes.
        SecretKeySpec key = new SecretKeySpec(secret.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(value.getBytes());
        // Base64.DEFAULT wraps long output and ends it with a newline.
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    public static String decryptAes(String secret, String value, String iv) throws Exception
    {
        SecretKeySpec key = new SecretKeySpec(secret.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
        // Reverses encryptAes: Base64-decode first, then decrypt, building the text with the
        // default charset.
        byte[] result = Base64.decode(value.getBytes(), Base64.DEFAULT);
        return new String(cipher.doFinal(result));
    }

    /**
     * Joins two-character pairs with the separator, none after the last, so ("a1b2c3", ":") gives
     * "a1:b2:c3" and a null separator just concatenates; for odd lengths such as "abc" the last
     * substring(2, 4) throws and the method returns null, and an empty value gives "".
     */
    public static String interleave(@NonNull String value, String interleave)
    {
        try
        {
            StringBuilder sb = new StringBuilder();
            int len = value.length();
            for (int i = 0; i < len; i += 2)
            {
                if (i != len - 2)
                {
                    sb.append(value.substring(i, i + 2));
                    sb.append(interleave == null ? "" : interleave);
                }
                else
                {
                    sb.append(value.substring(i, i + 2));
                }
            }
            return sb.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
