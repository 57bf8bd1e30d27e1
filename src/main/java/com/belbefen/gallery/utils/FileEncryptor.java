/*
 * Encrypts or decrypts a whole file with AES, using the password's bytes directly as the key. Both
 * public methods pass the cipher mode to cryptFile. cryptFile reads the entire input into memory,
 * transforms it in one doFinal call and writes the result to the output file. It returns false on
 * any crypto or I/O error.
 */
package com.belbefen.gallery.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptor {

    private static boolean cryptFile(int mode, String password, File inputFile, File outputFile) {
        try {

            // The key length is the password's byte length in the platform default charset. AES
            // accepts only 16, 24 or 32 bytes, so any other length fails in init and the method
            // returns false.
            SecretKeySpec sks = new SecretKeySpec(password.getBytes(),
                    "AES");
            // Create cipher
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, sks);
            FileInputStream fis = new FileInputStream(inputFile);
            byte[] content = new byte[(int) inputFile.length()];
            fis.read(content);

            // Now you get the content as a byte array.

            byte[] encoded = cipher.doFinal(content);

            // writing to the file
            FileOutputStream fos = new FileOutputStream(outputFile);
            fos.write(encoded);
            fis.close();
            fos.close();
            Log.e("encyprt", "created");
            return true;
        } catch (NoSuchPaddingException | NoSuchAlgorithmException
                | InvalidKeyException | BadPaddingException
                | IllegalBlockSizeException | IOException e) {
            e.printStackTrace();

        }
        return false;
    }

    public static boolean encryptFile(String password, File inputFile, File outputFile) {
        return cryptFile(Cipher.ENCRYPT_MODE, password, inputFile, outputFile);
    }

    public static boolean decryptFile(String password, File inputFile, File outputFile) {
        return cryptFile(Cipher.DECRYPT_MODE, password, inputFile, outputFile);

    }
}
