/*
 * Declares the Room database over the drug-library entities at schema version 2 and hands out one
 * shared instance for the process. Callers reach it through getInstance, which builds it lazily
 * with double-checked locking on the companion object. The medsDao and updateDao accessors are
 * then called on that instance. destroyInstance closes and clears the cached instance, and
 * deleteDatabase removes the database file by name. getInstance keeps returning the cached object
 * until destroyInstance clears it, so deleteDatabase by itself does not drop the instance.
 */
package pl.mp.library.drugs.room

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import pl.mp.library.drugs.room.model.Atc
import pl.mp.library.drugs.room.model.Content
import pl.mp.library.drugs.room.model.Decree
import pl.mp.library.drugs.room.model.Description
import pl.mp.library.drugs.room.model.DescriptionDefinition
import pl.mp.library.drugs.room.model.DescriptionEntry
import pl.mp.library.drugs.room.model.DescriptionKind
import pl.mp.library.drugs.room.model.Disease
import pl.mp.library.drugs.room.model.DosageIngredient
import pl.mp.library.drugs.room.model.Firm
import pl.mp.library.drugs.room.model.FirmKind
import pl.mp.library.drugs.room.model.Form
import pl.mp.library.drugs.room.model.IdentifierKind
import pl.mp.library.drugs.room.model.Item
import pl.mp.library.drugs.room.model.ItemAtc
import pl.mp.library.drugs.room.model.ItemDescription
import pl.mp.library.drugs.room.model.ItemDosage
import pl.mp.library.drugs.room.model.ItemFirm
import pl.mp.library.drugs.room.model.ItemIdentifier
import pl.mp.library.drugs.room.model.ItemPharmaGroup
import pl.mp.library.drugs.room.model.ItemProperty
import pl.mp.library.drugs.room.model.PharmaGroup
import pl.mp.library.drugs.room.model.Property
import pl.mp.library.drugs.room.model.PropertyValue
import pl.mp.library.drugs.room.model.Refund
import pl.mp.library.drugs.room.model.RefundKind
import pl.mp.library.drugs.room.model.Substance
import pl.mp.library.drugs.room.model.SubstanceAtc
import pl.mp.library.drugs.room.model.SubstanceDescription
import pl.mp.library.drugs.room.model.SubstanceIngredient
import pl.mp.library.drugs.room.model.SubstancePharmaGroup
import pl.mp.library.drugs.room.model.Tradename
import pl.mp.library.drugs.room.model.Unit

/**
 * Version 2 with an automatic 1-to-2 migration; Room needs exportSchema enabled to read the
 * exported schemas it generates that migration from.
 */
@Database(
    entities = [
        Atc::class,
        Content::class,
        Decree::class,
        Description::class,
        DescriptionDefinition::class,
        DescriptionEntry::class,
        DescriptionKind::class,
        Disease::class,
        DosageIngredient::class,
        Firm::class,
        FirmKind::class,
        Form::class,
        IdentifierKind::class,
        Item::class,
        ItemAtc::class,
        ItemDescription::class,
        ItemDosage::class,
        ItemFirm::class,
        ItemIdentifier::class,
        ItemPharmaGroup::class,
        ItemProperty::class,
        PharmaGroup::class,
        Property::class,
        PropertyValue::class,
        Refund::class,
        RefundKind::class,
        Substance::class,
        SubstanceAtc::class,
        SubstanceDescription::class,
        SubstanceIngredient::class,
        SubstancePharmaGroup::class,
        Tradename::class,
        Unit::class
    ],
    version = 2, autoMigrations = [
        AutoMigration(
            from = 1,
            to = 2
        )
    ],
    exportSchema = true
)
abstract class Db : RoomDatabase() {

    abstract fun medsDao(): MedsDao

    abstract fun updateDao(): UpdateDao

    companion object {

        /**
         * The file name used both to open the database and to delete it, so both paths point at
         * the same file.
         */
        private const val DB_NAME = "meds"

        @Volatile
        private var INSTANCE: Db? = null

        /**
         * Uses the application context so the cached instance outlives any short-lived context
         * passed in and does not hold on to it.
         */
        private fun buildDatabase(context: Context): Db =

            Room
                .databaseBuilder(context.applicationContext, Db::class.java, DB_NAME)
                .build()

        fun getInstance(context: Context): Db = INSTANCE
            ?: synchronized(this) {
                // This second check under the lock lets a thread that waited here pick up the
                // instance another thread just built, so only one is ever created.
                INSTANCE
                    ?: buildDatabase(context).also { INSTANCE = it }
            }

        fun deleteDatabase(ctx: Context) {
            ctx.deleteDatabase(DB_NAME)
        }

        /**
         * Closes the cached database only if it is open, then forgets it so the next getInstance
         * call builds a fresh one.
         */
        fun destroyInstance() {

            if (INSTANCE?.isOpen == true) {
                INSTANCE?.close()
            }
            // This runs even when the instance was already closed or was null.
            INSTANCE = null
        }

    }
}
