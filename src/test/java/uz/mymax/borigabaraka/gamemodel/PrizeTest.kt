/*
 * Checks that DataGenerator.getPrizes resets prizeList to 24 untouched prizes, and that a Prize
 * survives a Parcel round trip field for field.
 */
package uz.mymax.borigabaraka.gamemodel

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrizeTest {
    @Test
    fun getPrizesGivesTwentyFourFreshPrizes() {
        // Marking every current prize as inactive and clicked first means the next call must reset
        // them. The identity check then shows that prizeList itself is returned, with ids 0
        // through 23.
        DataGenerator.getPrizes().forEach { it.isActive = false; it.isClicked = true }
        val prizes = DataGenerator.getPrizes()

        assertEquals((0..23).toList(), prizes.map { it.id })
        assertTrue(prizes.all { it.isActive && !it.isClicked })
        assertTrue(prizes === DataGenerator.prizeList)
    }

    @Test
    fun prizeComesBackWholeFromAParcel() {
        val prize = Prize(name = "Car", price = 200000, weight = 3, isActive = false, isClicked = true, id = 21)
        val parcel = Parcel.obtain()
        prize.writeToParcel(parcel, 0)
        // The read position must be rewound to 0 before reading, and equals holds only if
        // createFromParcel restores every field.
        parcel.setDataPosition(0)

        assertEquals(prize, Prize.CREATOR.createFromParcel(parcel))
    }
}
