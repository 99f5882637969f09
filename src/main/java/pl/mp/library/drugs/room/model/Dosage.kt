/*
 * Holds one dosage's producer and unified texts plus an order number.
 */
package pl.mp.library.drugs.room.model

open class Dosage(
    var producerText: String = "",
    var unifiedText: String = "",
    var orderNo: Int = 0
) : BaseModel()
