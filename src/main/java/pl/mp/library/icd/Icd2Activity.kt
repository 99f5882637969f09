/*
 * ICD browser activity. It picks the classification from the intent, points IcdDatabase at the
 * matching database name and composes the screen with a Koin view model created for that type.
 */
package pl.mp.library.icd

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import app.icd.IcdRepository
import app.icd.IcdScreenContent
import app.icd.IcdType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.mp.library.icd.room.IcdDatabase

/**
 * Shows the ICD screen (extra `icd_version`, an IcdType; ICD-9 without it) as composable content
 * built once in onCreate.
 */
class Icd2Activity : ComponentActivity() {
    /**
     * Read from the intent on every access; a missing extra falls back to ICD-9.
     */
    private val type get() = intent.getSerializableExtra("icd_version") as IcdType? ?: IcdType.ICD9

    // The view model is resolved lazily against this activity's store, with the ICD type.
    private val repository: IcdRepository by viewModel { parametersOf(type) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The open classification, which an entry's favourite type follows.
        IcdDatabase.databaseName = if (type == IcdType.ICD9) "icd9" else "icd10"
        setContent { IcdScreenContent(repository, this) }
    }

    companion object {
        /**
         * JvmField exposes this to Java as a static field.
         */
        @JvmField
        val zero = 0
    }
}
