package licence

/**
 * Text as the licence server takes it in a login request field: characters with code 32 or
 * below (space, controls, the 0x02 field separator) and 250 or above are dropped, as
 * Tools.convertToAsciiAlphaNational does for UpdateAuthRequest's device.
 */
val String.normalized: String
    get() = filter { it.code in 33..249 }
