/*
 * Tests three ConfigServices checks: deleting a feature, deleting a connection to it, and changing
 * its selection type. Each check returns 0 when the action is allowed. It throws a
 * FrameworkException whose message begins with "Feature Color " when the feature is used. In the
 * stub services, a feature counts as used when another object's Effectivity text contains its
 * name, so Color is used and Size is not.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.matrixone.apps.domain.util.FrameworkException;

import matrix.db.Context;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ConfigServicesTest {

	private final Context ctx = new Context();
	/**
	 * Field initializers run in order before the constructor body, so all three objects exist when
	 * the constructor sets the Effectivity.
	 */
	private final String model = ctx.addObject("Model", "Bike", "A");
	private final String used = ctx.addObject("Feature", "Color", "A");
	private final String unused = ctx.addObject("Feature", "Size", "A");
	private final ConfigServices_mxJPO services;

	public ConfigServicesTest() throws Exception {
		// Color appears in this text and Size does not; this alone separates used from unused.
		ctx.setAttribute(model, "Effectivity", "Color=Red");
		services = new ConfigServices_mxJPO(ctx, new String[0]);
	}

	private static void assertRefusesColor(ThrowingRunnable check) {
		String message = assertThrows(FrameworkException.class, check).getMessage();
		// The message doubles as the assertion text, so a failure shows what was actually thrown.
		assertTrue(message, message.startsWith("Feature Color "));
	}

	@Test
	public void deleteObjectIsRefusedWhenUsed() throws Exception {
		assertEquals(0, services.isDeleteEntityAuthorized(ctx, new String[] { unused }));
		assertRefusesColor(() -> services.isDeleteEntityAuthorized(ctx, new String[] { used }));
	}

	@Test
	public void deleteConnectionIsRefusedWhenToEndIsUsed() throws Exception {
		// The relationship type R is arbitrary; the check looks only at the connection's to end.
		assertEquals(0, services.isDeleteRelationAuthorized(ctx, new String[] { ctx.connect("R", model, unused) }));
		String toUsed = ctx.connect("R", model, used);
		assertRefusesColor(() -> services.isDeleteRelationAuthorized(ctx, new String[] { toUsed }));
	}

	private int modify(String id, String type, String previousType) throws Exception {
		// The fourth element is the new type and the fifth the previous one; the two empty strings
		// fill the unused slots.
		return services.isAttributeConfigurationSelectionTypeModifyAuthorized(ctx, new String[] { id, "", "", type, previousType });
	}

	@Test
	public void selectionTypeChangeIsRefusedWhenUsed() throws Exception {
		// An empty new type and an unchanged type are both allowed even for the used feature. Only
		// a real change of a used feature is refused, as the last line shows.
		assertEquals(0, modify(used, "", "Single"));
		assertEquals(0, modify(used, "Single", "Single"));
		assertEquals(0, modify(unused, "Multiple", "Single"));
		assertRefusesColor(() -> modify(used, "Multiple", "Single"));
	}
}
