/*
 * Extension helpers on Context, Activity and Fragment for checking network state and writing debug
 * logs. Three synchronous checks read ConnectivityManager's active network info, which only shows
 * that a network is attached. The suspend check goes further and tries a real TCP connection on
 * the IO dispatcher. For an Activity receiver, the more specific Activity.log overload is chosen,
 * so its default tag applies instead of the Context one.
 */
package uz.mymax.borigabaraka.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.fragment.app.Fragment
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This is the same test as isNetworkAvailable, but it throws if the connectivity service is null.
 */
fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return connectivityManager!!.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
}

@Suppress("DEPRECATION")
fun Context.isConnected(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) { // connected to the internet
        val wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        if (mobile != null && mobile.isConnectedOrConnecting) {
            return true
        } else if (wifi != null && wifi.isConnectedOrConnecting) {
            return true
        }
    } else {
        return false
    }
    return false
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

fun Fragment.isNetworkAvailable(): Boolean {
    // This throws when the fragment is not attached to an activity.
    return activity!!.isNetworkAvailable()
}

fun Context.log(message: String, TAG : String = "MyTagCheck"){
    Log.d(TAG, message)
}

fun Activity.log(message: String, tag : String = "GameActivityTag"){
    Log.d(tag, message)
}

suspend fun Context.isNetworkConnectedSuspend(): Boolean = withContext(Dispatchers.IO){
    try {
        val sock= Socket()
        // Opens a TCP connection to a public DNS server on port 53 to prove real reachability, not
        // just an attached network. The system properties check.host and check.port point it
        // elsewhere.
        val socketAddress= InetSocketAddress(System.getProperty("check.host", "8.8.8.8"),Integer.getInteger("check.port", 53)) //dns port
        // It waits at most 1500 ms. A timeout or refusal is an IOException, so the result is
        // false.
        sock.connect(socketAddress,1500) //1.5 second
        sock.close()
        //connected
        return@withContext true
    } catch (e: IOException) {
        //not connected
        return@withContext false
    }
}
