/*
 * Enables multidex class loading as soon as the application process starts.
 */
package uz.mymax.borigabaraka

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

class App:MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        MultiDex.install(this)
    }
}
