/*
 * Holds the shared OkHttp client and turns server paths into full addresses. getString puts the
 * two together: it runs a blocking call on the IO dispatcher and turns any failure into an
 * IOException for the caller.
 */
package org.cydarel.app.utils

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.cydarel.app.R
import org.cydarel.app.ui.starsky.ProviderAction
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The app's one HTTP client, and the address of the content server it talks to.
 */
object NetworkClient {
    /** Made on first use and shared, so all requests share one connection pool. */
    @Suppress("UNCHECKED_CAST")
    val client: OkHttpClient by lazy(ProviderAction(3) as () -> OkHttpClient)

    /**
     * A call fails if connecting takes more than 15 seconds or a read waits more than 30 seconds.
     */
    @JvmStatic
    fun createInstance(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /** The content server's address for path, from the string resource content_server_base_url. */
    fun serverUrl(context: Context, path: String): String =
        context.getString(R.string.content_server_base_url).trimEnd('/') + "/" + path.trimStart('/')

    /** GETs url and returns the body as text; a failed request or a non-2xx answer throws IOException. */
    suspend fun getString(url: String): String = withContext(Dispatchers.IO) {
        // use closes the response, and its body with it, on every path, including the throws
        // below.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            response.body?.string() ?: throw IOException("Empty answer for $url")
        }
    }
}
