/*
 * Marker interface with no members.
 */
package mn;

public interface Cacheable {
}
