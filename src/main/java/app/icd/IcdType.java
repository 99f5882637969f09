/*
 * The order of the constants sets the ordinals that screens switch on for colors and titles.
 */
package app.icd;

public enum IcdType {
    ICD9, ICD10, ICD11
}
