/*
 * Provides two helpers: SHA-256 hashing of text into hex, and AES-GCM encryption whose result is a
 * Base64 string. Each `encrypt` output carries its own random 12-byte IV in front of the
 * ciphertext, and `decrypt` splits it off again. Both directions derive the same key from a fixed
 * string through `key()`. Failures give null instead of an exception.
 */
package encryptionPackage;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import norsaRix.Log;

/**
 * Hash hesla a šifrování hodnot ukládaných lokálně
 */
public class Encrypion {

    /**
     * 12 bytes is the IV length used for GCM here. It is also the offset where the ciphertext
     * starts inside the decoded input.
     */
    private static final int IV_LENGTH = 12;

    /**
     * SHA-256 jako malá šestnáctková čísla, stejně jako SQL SHA2(x, 256)
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // `%02x` prints each byte, including negative ones, as exactly two lowercase
                // digits, so the result is always 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException ex) {
            Log.log("Encrypion.hash()", null, ex);
            return null;
        }
    }

    private static SecretKeySpec key() throws GeneralSecurityException {
        // The key is the 32-byte SHA-256 digest of a fixed string, so the AES key size is 256 bits
        // and is the same on every call.
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest("PEDport".getBytes(StandardCharsets.UTF_8)), "AES");
    }

    public static String encrypt(String text) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The output layout is IV followed by ciphertext with a 16-byte tag. For example, 5
            // bytes of text give 21 bytes, plus 12 makes 33, which is 44 Base64 characters.
            byte[] out = new byte[IV_LENGTH + data.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(data, 0, out, IV_LENGTH, data.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException ex) {
            Log.log("Encrypion.encrypt()", null, ex);
            return null;
        }
    }

    /**
     * @return původní text, nebo null pro text, který takto zašifrovaný nebyl
     */
    public static String decrypt(String text) {
        try {
            byte[] in = Base64.getDecoder().decode(text);
            // Input with no bytes beyond the IV cannot hold a tag, so it is rejected before
            // decryption.
            if (in.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException ex) {
            return null;
        }
    }
}
