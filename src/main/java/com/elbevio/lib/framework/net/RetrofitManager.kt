/*
 * Builds Retrofit instances that convert bodies with the scalars converter, each backed by a
 * freshly built OkHttp client. The client follows redirects and uses a 15-second connect timeout
 * and 30-second read and write timeouts. It wires TLS to the platform's default X509 trust manager
 * and its default hostname verifier. The fakeWebview flag additionally installs a
 * FakeWebviewHeaderInterceptor. socketFactory separately builds an SSLSocketFactory whose trust
 * manager forwards each check to that same default manager.
 */
package com.elbevio.lib.framework.net

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitManager {

    /**
     * Each call builds its own client through httpclient, so Retrofit instances never share one;
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    fun retrofit(url:String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .client(httpclient())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
    }
    fun retrofit(url:String,fakeWebview: Boolean):Retrofit{
        return Retrofit.Builder()
            .baseUrl(url)
            .client(httpclient(fakeWebview))
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
    }

    fun httpclient():OkHttpClient{
        return httpclient(false)
    }
    fun httpclient(fakeWebview: Boolean): OkHttpClient {
        val builder = OkHttpClient().newBuilder().followRedirects(true)
        if (fakeWebview){
            builder.followRedirects(true)
            builder.addInterceptor(FakeWebviewHeaderInterceptor())
        }

        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        // Initialising with a null KeyStore loads the platform's default trusted certificate
        // authorities.
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // OkHttp's sslSocketFactory overload needs the X509TrustManager that backs the factory, so
        // any result other than exactly one X509 manager aborts with IllegalStateException.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException("Unexpected default trust managers:" + trustManagers.contentToString())
        } else {
            val trustManager = trustManagers[0] as X509TrustManager
            val sslContext = SSLContext.getInstance("TLS")
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the provider choose its own.
            sslContext.init(null, arrayOf(trustManager), null)
            builder.sslSocketFactory(sslContext.socketFactory, trustManager)
            // Verification is handed to the platform's default verifier, so the hostname is
            // checked against the server certificate.
            builder.hostnameVerifier(HostnameVerifier { hostname, session ->
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            })
            return builder.build()
        }
    }

    /**
     * The annotation declares the checked exceptions that SSLContext.getInstance and init can
     * raise, for the benefit of Java callers.
     */
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    fun socketFactory():SSLSocketFactory{
        // The anonymous manager looks up the default X509 manager once, when it is constructed,
        // and forwards all three methods to it; first throws NoSuchElementException if none
        // exists.
        val trustManagerArray = arrayOf<TrustManager>(object : X509TrustManager {
            // Checks are delegated to the platform's default trust manager
            private val defaultTrustManager: X509TrustManager = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }
                .trustManagers
                .first { it is X509TrustManager } as X509TrustManager

            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                defaultTrustManager.checkClientTrusted(chain, authType)
            }

            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                defaultTrustManager.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return defaultTrustManager.acceptedIssuers
            }
        })
        val sslcontext = SSLContext.getInstance("TLS")
        // Unlike httpclient, this method passes an explicit SecureRandom when initialising the
        // context.
        sslcontext.init(null,trustManagerArray,SecureRandom())
        return sslcontext.socketFactory
    }
}
