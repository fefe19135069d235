/*
 * Checks the Polyline_Dxf pipeline end to end. It writes a boundary-line file, a #d node file and
 * a #32 displacement file into a temporary folder, points Polyline_Dxf's static paths at them,
 * runs the three readers and Dxf_Proud, and parses the resulting DXF with DxfRead. The expected
 * DXF has one layer and one POLYLINE per boundary line, and each vertex sits at its node plus the
 * scaled displacement.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the readers and Dxf_Proud in the order Polyline_Dxf's handlers call them, on files written
 * here, and reads the DXF back.
 */
class PolylineDxfTest {
	@TempDir
	Path dir;

	/**
	 * Fixed columns: the node number in 5, five blanks, then x and y in 10 columns each with three
	 * decimals; Locale.ROOT keeps a point as the decimal separator whatever the default locale is.
	 */
	static String node(int n, double x, double y) {
		return String.format(Locale.ROOT, "%5d%5s%10.3f%10.3f", n, "", x, y);
	}

	/**
	 * Displacement row: the node number in 5 columns, then dx and dy in 10 columns with four
	 * decimals and no gap between them.
	 */
	static String disp(int n, double dx, double dy) {
		return String.format(Locale.ROOT, "%5d%10.4f%10.4f", n, dx, dy);
	}

	Path write(String name, String... lines) throws IOException {
		return Files.write(dir.resolve(name), List.of(lines));
	}

	/** As the #32 button: set the paths, read all three files; then 作成 with the scale. */
	List<List<String>> run(Path line, Path d, Path d32, float scale) throws IOException {
		// The readers take their paths from these static fields, so the fields are set before any
		// reader runs; the scale is set only after reading, just before Dxf_Proud.
		Polyline_Dxf.filemp = line.toString();
		Polyline_Dxf.filem = d.toString();
		Polyline_Dxf.filem32 = d32.toString();
		Polyline_Dxf.filename = dir.resolve("polyline-cad-j.dxf").toString();
		new PolylineRead().main();
		new FileRead32().main();
		new FileRead().main();
		Polyline_Dxf.bair = scale;
		new Dxf_Proud().main();
		return DxfRead.entities(Path.of(Polyline_Dxf.filename));
	}

	@Test
	void polylinePerBoundaryLineThroughDisplacedNodes() throws IOException {
		Path line = write("line.txt", "    3", "    1", "    2", "    3", "    2", "    3", "    4");
		Path d = write("m#d", "TITLE", "    4", "COOR", node(1, 0, 0), node(2, 1, 0), node(3, 1, 1), node(4, 0, 1),
				"ELEM");
		// Node 4 has no displacement; the second block, shorter than the first, must not be used.
		Path d32 = write("m#32", "    3", disp(1, .1, .2), disp(2, .3, .4), disp(3, .5, .6), "    2",
				disp(1, 9, 9), disp(2, 9, 9));
		List<List<String>> ents = run(line, d, d32, 2f);

		List<List<String>> layers = DxfRead.of(ents, "LAYER");
		// The entry right after the type is the "2 name" pair of the layer.
		assertEquals(List.of("2 10001", "2 10002"), layers.stream().map(e -> e.get(1)).toList());
		List<List<String>> polylines = DxfRead.of(ents, "POLYLINE");
		assertEquals(2, polylines.size());
		assertEquals("8 10001", polylines.get(0).get(2));
		assertEquals("8 10002", polylines.get(1).get(2));

		// Scale 2 multiplies only the displacement: node 2 at (1, 0) moving by (.3, .4) lands at
		// (1.6, 0.8). Node 3 ends the first line and starts the second, so (2, 2.2) appears twice,
		// and node 4, with no row, stays at (0, 1).
		double[][] expected = { { .2, .4 }, { 1.6, .8 }, { 2, 2.2 }, { 2, 2.2 }, { 0, 1 } };
		List<List<String>> vertices = DxfRead.of(ents, "VERTEX");
		assertEquals(expected.length, vertices.size());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], Double.parseDouble(DxfRead.get(vertices.get(i), "10")), 1e-5, "x of vertex " + i);
			assertEquals(expected[i][1], Double.parseDouble(DxfRead.get(vertices.get(i), "20")), 1e-5, "y of vertex " + i);
		}
		// The repeated node 3 vertex opens the second polyline, so it is on the second layer.
		assertEquals("8 10002", vertices.get(3).get(2));
		// One SEQEND closes each polyline.
		assertEquals(2, DxfRead.of(ents, "SEQEND").size());

		DxfRead.assertHandlesDistinct(ents);
		assertEquals(List.of("EOF"), ents.get(ents.size() - 1));
	}
}
