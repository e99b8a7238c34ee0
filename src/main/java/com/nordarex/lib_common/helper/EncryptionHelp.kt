/*
 * Holds an RSA key pair made in memory on first use of the companion and wraps RSA encryption, key
 * import and export, and byte-to-number conversions. The Base64 exports encode the same PKCS#8 and
 * X.509 forms that byteArrayToPrivateKey and byteArrayToPublicKey read back after decoding. The
 * bit and byte helpers work on their arguments alone and share no state.
 */
package com.nordarex.lib_common.helper

import androidx.annotation.RequiresApi
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class EncryptionHelp {
    companion object {
        val publicKey: PublicKey
        val privateKey: PrivateKey

        /**
         * Runs once when the companion is first touched, so each process gets a new pair that is
         * lost when the process ends.
         */
        init {
            val keyPair = generateRSAKeyPair()
            publicKey = keyPair.public
            privateKey = keyPair.private
        }

        fun generateRSAKeyPair(): KeyPair {
            val keyPairGen = KeyPairGenerator.getInstance("RSA")
            keyPairGen.initialize(2048)
            return keyPairGen.generateKeyPair()
        }

        fun byteArrayToPrivateKey(privateKeyBytes: ByteArray): PrivateKey {
            val keySpec = PKCS8EncodedKeySpec(privateKeyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePrivate(keySpec)
        }

        /**
         * Two hex digits per byte, uppercased; negative bytes print as their unsigned value, e.g.
         * [0x0A, -1] gives "0AFF".
         */
        fun ByteArray.toHexString(): String {
            return joinToString("") { String.format("%02x", it) }.uppercase()
        }

        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun byteArrayToPublicKey(publicKeyBytes: ByteArray): PublicKey {
            val keySpec = X509EncodedKeySpec(publicKeyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(keySpec)
        }

        /**
         * Reads bitCount bits from originalArray, most significant bit first, into a big-endian
         * 4-byte value whose lowest bit is the first bit read: [0x40] with bitCount 2 reads 0 then
         * 1, giving 2. A bitCount above 32, or an originalArray too short for bitCount, throws an
         * index exception.
         */
        fun extract19BitsToByteArrayLow(originalArray: ByteArray, bitCount: Int): ByteArray {
            val extractedBits = ByteArray(4)

            val byteArray: ByteArray = ByteArray(4)
            for (i in byteArray.indices) {
                byteArray[i] = 0
            }
            var bitIndex = 0
            var byteIndex = 0

            for (i in 0 until bitCount) { // 提取指定数量的位
                val currentByteIndex = bitIndex / 8
                val currentBitIndex = 7 - (bitIndex % 8) // 从高位到低位

                if ((originalArray[currentByteIndex].toInt() and (1 shl currentBitIndex)) != 0) {
                    // The i-th bit read goes to bit i%8 of byte i/8, least significant first.
                    extractedBits[byteIndex / 8] = (extractedBits[byteIndex / 8].toInt() or (1 shl (byteIndex % 8))).toByte()
                }

                byteIndex++
                bitIndex++
            }
            // Reversing the bytes puts extractedBits[0] last, so the result reads as a big-endian
            // int.
            for (i in 1..4) {
                byteArray[4 - i] = extractedBits[i - 1]
            }
//解决大小端问题
            return byteArray
        }

        fun byteArrayToInt(byteArray: ByteArray): Int {
            require(byteArray.size >= 4) { "Byte array must be at least 4 bytes long" }
            // Reads only the first four bytes; [0,0,1,2] gives 258.
            return ByteBuffer.wrap(byteArray).order(ByteOrder.BIG_ENDIAN).int
        }

        fun byteArrayToLongBigEndian(bytes: ByteArray): Long {
            // 高位补零至8字节
            val paddedBytes = ByteArray(8)
            // Right-aligns the input so shorter arrays get high zero bytes; more than 8 bytes
            // makes offset negative and throws.
            val offset = 8 - bytes.size
            for (i in bytes.indices) {
                paddedBytes[offset + i] = bytes[i]
            }
            // Each byte is masked to 0..255 before shifting, so sign bits never spread; [0x01,
            // 0x02] gives 258.
            return (paddedBytes[0].toLong() and 0xFF shl 56) or
                    (paddedBytes[1].toLong() and 0xFF shl 48) or
                    (paddedBytes[2].toLong() and 0xFF shl 40) or
                    (paddedBytes[3].toLong() and 0xFF shl 32) or
                    (paddedBytes[4].toLong() and 0xFF shl 24) or
                    (paddedBytes[5].toLong() and 0xFF shl 16) or
                    (paddedBytes[6].toLong() and 0xFF shl 8) or
                    (paddedBytes[7].toLong() and 0xFF)
        }

        fun decryptRSA(cipherText: ByteArray, privateKey: PrivateKey): ByteArray {
            val rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            rsaCipher.init(Cipher.DECRYPT_MODE, privateKey)
            return rsaCipher.doFinal(cipherText)
        }

        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        fun encryptRSA(plainText: ByteArray, publicKey: PublicKey): ByteArray {
            // With PKCS#1 v1.5 padding and a 2048-bit key such as publicKey, at most 245 plaintext
            // bytes fit per call; longer input throws IllegalBlockSizeException.
            val rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey)
            return rsaCipher.doFinal(plainText)
        }

        /**
         * java.util.Base64 needs API 26.
         */
        @RequiresApi(26)
        fun privateKeyToBase64(): String {
            return Base64.getEncoder().encodeToString(privateKey.encoded)
        }

        @RequiresApi(26)
        fun publicKeyToBase64(): String {
            return Base64.getEncoder().encodeToString(publicKey.encoded)
        }


    }
}
