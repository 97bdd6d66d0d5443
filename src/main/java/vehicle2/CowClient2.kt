package vehicle2

import fa.a_2
import model.Vehicle

interface CowClient2 {

    fun blink(vehicle: Vehicle): a_2
}
