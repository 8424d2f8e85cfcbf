/*
 * Checks that the migration sets the two activation expressions from the data present. An instance
 * configuration together with a build that has a Parent Composition Binary connection turns the
 * _CGE values into AtLeastOne values. Without these objects, the values become No values. A flag
 * that was never set becomes NoStaticMapping, a value without the suffix is kept, and a second run
 * changes nothing.
 */
import static org.junit.Assert.assertEquals;

import matrix.db.Context;

import org.junit.Test;

public class ConfigCGEFlagsMigrationTest {

	/**
	 * JUnit creates a new instance for each test method, so every test starts from an empty
	 * database.
	 */
	private final Context ctx = new Context();

	private void setFlags(String staticMapping, String compositionMatrix) {
		ctx.expressions.put("StaticMappingActivation", staticMapping);
		ctx.expressions.put("CompositionMatrixActivation", compositionMatrix);
	}

	private void migrate(String staticMapping, String compositionMatrix) throws Exception {
		new ConfigCGEFlagsMigration_mxJPO().migrateCGEFlags(ctx, new String[0]);
		assertEquals(staticMapping, ctx.expressions.get("StaticMappingActivation"));
		assertEquals(compositionMatrix, ctx.expressions.get("CompositionMatrixActivation"));
	}

	private void addMatchingObjects() {
		ctx.addObject("VPMCfgInstanceConfiguration", "M", "1");
		// The far end's type is Binary, not Composition Binary, yet the composition-matrix flag is
		// still expected on.
		ctx.connect("Parent Composition Binary", ctx.addObject("Hardware Build", "B", "1"), ctx.addObject("Binary", "C", "1"));
	}

	@Test
	public void flagsFollowDataAndRunIsRecordedOnce() throws Exception {
		setFlags("AtLeastOneStaticMapping_CGE", "AtLeastOneCompositionMatrix_CGE");
		addMatchingObjects();
		migrate("AtLeastOneStaticMapping", "AtLeastOneCompositionMatrix");
		// The second run must give the same flags and leave the marker FINISHED.
		migrate("AtLeastOneStaticMapping", "AtLeastOneCompositionMatrix");
		String marker = ctx.find("VPLMDataMigration", "CGE_FlagsMigration", "---");
		assertEquals("FINISHED", ctx.objects.get(marker).get("attribute[VPLMsys/MigrationStatus]"));
	}

	@Test
	public void flagsAreOffWithoutMatchingObjects() throws Exception {
		setFlags("AtLeastOneStaticMapping_CGE", "AtLeastOneCompositionMatrix_CGE");
		// A build with no connection, and no instance configuration, so both flags are expected
		// off.
		ctx.addObject("Hardware Build", "B", "1");
		migrate("NoStaticMapping", "NoCompositionMatrix");
	}

	@Test
	public void absentFlagIsSetOffAndOtherValueIsKept() throws Exception {
		// StaticMappingActivation stays unset here, and Custom has no _CGE suffix.
		ctx.expressions.put("CompositionMatrixActivation", "Custom");
		addMatchingObjects();
		migrate("NoStaticMapping", "Custom");
	}
}
