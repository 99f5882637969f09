/*
 * Builds, once at class load, a fixed list of ten status entries, each pairing a label with a
 * StatusCode.
 */
package app.garnebex;

import com.google.android.gms.internal.measurement.a4_2;

import core.StatusCatalogEntry;

import java.util.List;

/* Status labels paired with their codes. */
public abstract class StatusCatalog {
    /**
     * Codes 1 to 9 follow the array order, so each sits at index code minus one. The last label is
     * paired with 0 rather than 10, which puts code 0 at index 9.
     */
    public static final List<StatusCatalogEntry> labels = a4_2.p0(
            new StatusCatalogEntry[]{
                    new StatusCatalogEntry("Ubezpieczony", new StatusCode(1)),
                    new StatusCatalogEntry("Nieubezpieczony", new StatusCode(2)),
                    new StatusCatalogEntry("Brak w CWU", new StatusCode(3)),
                    new StatusCatalogEntry("Dziecko", new StatusCode(4)),
                    new StatusCatalogEntry("Anulowany PESEL", new StatusCode(5)),
                    new StatusCatalogEntry("Ukraina", new StatusCode(6)),
                    new StatusCatalogEntry("Blokada dzienna", new StatusCode(7)),
                    new StatusCatalogEntry("Blokada administracyjna", new StatusCode(8)),
                    new StatusCatalogEntry("Ukraina dziecko", new StatusCode(9)),
                    new StatusCatalogEntry("Ukraina 2", new StatusCode(0))}
    );
}
