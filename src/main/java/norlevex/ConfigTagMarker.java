/*
 * Marker interface with no members; implementing types gain only the type tag.
 */
package norlevex;

public interface ConfigTagMarker
{
	//marker interface.
}
