/*
 * Collects stateless helpers for preparing file locations, validating arguments, walking a type
 * toward a not-null form, decrypting Base64 AES text and checking manifest permissions. As an
 * object it is also one shared implementation of three interfaces, supplying fresh
 * insertion-ordered sets and classifying throwables.
 */
package app.localnews.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import request.ExceptionFilter
import com.google.gson.internal.k_2
import java.io.File
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import ur.e0_2
import ur.f1_2

object AppUtils : k_2<Any>, ExceptionFilter, zc.b_2 {

    @JvmStatic
    fun fileIn(path: String, fileName: String): File {
        // A regular file sitting at the directory path is deleted so mkdirs can create the
        // directory and any missing parents; only the directory is created, not the returned File,
        // so ("/cache/img", "a.png") gives /cache/img/a.png.
        val dir = File(path)
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, fileName)
    }

    @JvmStatic
    fun tempFileIn(path: String, fileName: String): File {
        val dir = File(path)
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Same preparation as fileIn, but ".temp" is appended, so "a.png" becomes "a.png.temp".
        return File(dir, "$fileName.temp")
    }

    @JvmStatic
    fun checkNotNullEntry(key: Any?, value: Any?) {
        // The key is checked first, so an entry with both sides null is reported as a null key.
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    @JvmStatic
    fun checkNonNegative(value: Int, name: String?) {
        // Zero passes; -1 with name "size" throws IllegalArgumentException "size cannot be
        // negative but was: -1".
        require(value >= 0) { "$name cannot be negative but was: $value" }
    }

    @JvmStatic
    fun extractNotNullType(type: yr.f_2, visited: HashSet<f1_2>): yr.f_2? {
        val context = vr.n_2.a
        val constructor = context.g0(type)
        // Each constructor from g0 goes into visited, so meeting one a second time returns null
        // and ends a cyclic walk; a null from any nested call likewise propagates as null. A
        // constructor for which q yields a parameter is followed through that parameter's upper
        // bound, one passing B through the type from gr.l_2.i, and any other type is returned
        // unchanged.
        if (!visited.add(constructor)) return null
        val typeParameter = vr.b_2.a_2.q(constructor)
        if (typeParameter != null) {
            if (typeParameter !is eq.f1_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $typeParameter, ${typeParameter::class}")
            }
            val upperBound = zr.c_2.f(typeParameter)
            val notNullType = extractNotNullType(upperBound, visited) ?: return null
            val upperBoundNullable = vr.b_2.a_2.B(context.g0(upperBound)) ||
                (upperBound is yr.h_2 && vr.b_2.a_2.H(upperBound))
            if (notNullType is yr.h_2 && vr.b_2.a_2.H(notNullType) && vr.b_2.a_2.G(type) && upperBoundNullable) {
                return context.q0(upperBound)
            }
            if (!vr.b_2.a_2.G(notNullType) && vr.b_2.a_2.E(type)) {
                return context.q0(notNullType)
            }
            return notNullType
        } else {
            if (!vr.b_2.a_2.B(constructor)) {
                return type
            }
            if (type !is e0_2) {
                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
            }
            val underlyingType = gr.l_2.i(type) ?: return null
            val notNullType = extractNotNullType(underlyingType, visited) ?: return null
            if (vr.b_2.a_2.G(type)) {
                return when {
                    vr.b_2.a_2.G(notNullType) || notNullType is yr.h_2 && vr.b_2.a_2.H(notNullType) -> type
                    else -> {
                        context.q0(notNullType)
                    }
                }
            }
            return notNullType
        }
    }

    @JvmStatic
    fun decryptAes(text: String?): String? {
        // Input is Base64 without line wrapping; any exception from decoding, cipher setup or a
        // padding mismatch is printed and turned into null, and the plaintext bytes are read as
        // UTF-8.
        return try {
            val data = android.util.Base64.decode(text, android.util.Base64.NO_WRAP)
            val key = "YOUR_AES_KEY_16B"
            val iv = IvParameterSpec(key.toByteArray())
            val keySpec = SecretKeySpec(key.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv)
            String(cipher.doFinal(data))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String?): Boolean {
        return try {
            // Only permissions requested in the app's own manifest count, not whether they are
            // granted; no requested permissions, or a failed package lookup, gives false.
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            info.requestedPermissions?.any {
                it == permission
            } ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Each call returns a new empty set that keeps insertion order.
     */
    override fun b(): Any = LinkedHashSet<Any>()

    override fun filter(e: Throwable): Boolean {
        // Subclasses match too, and on the JVM Kotlin coroutine cancellation uses this same type.
        return e is CancellationException
    }
}
