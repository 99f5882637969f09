package pl.mp.library.drugs.room.model

/**
 * Dosage is open and not serializable, unlike its siblings, so subclasses can extend it.
 */
open class Dosage(
    var ProducerText: String = "",
    var UnifiedText: String = "",
    var OrderNo: Int = 0
) : BaseModel()
