/*
 * Priority constants, from 0 to 3, that providers return as priority.
 */
@file:JvmName("FeatureFlagProviderKt")

package pl.mp.library.appbase.features.features

const val TEST_PRIORITY = 0

const val MAX_PRIORITY = 1

const val MEDIUM_PRIORITY = 2

const val MIN_PRIORITY = 3
