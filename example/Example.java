/*
 * Seeds an in-memory session with both activation flags in their _CGE form, one instance
 * configuration, and a hardware build connected to a composition binary, then migrates and prints
 * the flags with the marker's status. It then builds a model whose Effectivity names Color and
 * runs each ConfigServices check for Size and then Color, printing the returned code or the
 * refusal text.
 */
import com.matrixone.apps.domain.util.FrameworkException;

import java.util.concurrent.Callable;

import matrix.db.Context;

/** Plays the server's part: fills the database, runs the migration, then calls each check twice. */
public class Example {

	public static void main(String[] args) throws Exception {
		Context ctx = new Context();
		// The tests show that with matching data these _CGE values become AtLeastOneStaticMapping
		// and AtLeastOneCompositionMatrix.
		ctx.expressions.put("StaticMappingActivation", "AtLeastOneStaticMapping_CGE");
		ctx.expressions.put("CompositionMatrixActivation", "AtLeastOneCompositionMatrix_CGE");
		ctx.addObject("VPMCfgInstanceConfiguration", "Mapping1", "A");
		String build = ctx.addObject("Hardware Build", "Build1", "A");
		ctx.connect("Parent Composition Binary", build, ctx.addObject("Composition Binary", "Binary1", "A"));
		new ConfigCGEFlagsMigration_mxJPO().migrateCGEFlags(ctx, new String[0]);
		// The migration records its run on this VPLMDataMigration object, whose MigrationStatus
		// attribute is read back below.
		String marker = ctx.find("VPLMDataMigration", "CGE_FlagsMigration", "---");
		System.out.println(ctx.expressions + ", migration " + ctx.objects.get(marker).get("attribute[VPLMsys/MigrationStatus]"));

		// The model's effectivity uses the feature Color, not the feature Size.
		String model = ctx.addObject("Model", "Bike", "A");
		ctx.setAttribute(model, "Effectivity", "Color=Red");
		ConfigServices_mxJPO services = new ConfigServices_mxJPO(ctx, new String[0]);
		for (String name : new String[] { "Size", "Color" }) {
			String id = ctx.addObject("Feature", name, "A");
			// Argument order as in the tests: id, two empty strings, new selection type, previous
			// type.
			String[] modify = { id, "", "", "Multiple", "Single" };
			call("Delete " + name, () -> services.isDeleteEntityAuthorized(ctx, new String[] { id }));
			// The connection is made inside the lambda, so it only exists once the check runs.
			call("Disconnect " + name, () -> services.isDeleteRelationAuthorized(ctx, new String[] { ctx.connect("Features", model, id) }));
			call("Modify " + name, () -> services.isAttributeConfigurationSelectionTypeModifyAuthorized(ctx, modify));
		}
	}

	/**
	 * A FrameworkException is how a check refuses, so its message is printed in place of a code;
	 * any other exception leaves main.
	 */
	private static void call(String action, Callable<Integer> check) throws Exception {
		try {
			System.out.println(action + ": " + check.call());
		} catch (FrameworkException e) {
			System.out.println(action + ": " + e.getMessage());
		}
	}
}
