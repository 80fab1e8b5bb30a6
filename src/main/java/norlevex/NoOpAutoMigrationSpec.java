package norlevex;

import androidx.room.migration.AutoMigrationSpec;

/**
 * AutoMigrationSpec that does nothing.
 */
public final class NoOpAutoMigrationSpec implements AutoMigrationSpec
{
	//empty.
}
