import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs FileRead32, FileRead and Dxf_Proud in the order Heni_Dxf's handlers call them, on files
 * written here, and reads the DXF back.
 */
class HeniDxfTest {
	@TempDir
	Path dir;

	static String f(String format, Object... args) {
		return String.format(Locale.ROOT, format, args);
	}

	static String node(int n, double x, double y) {
		return f("%5d%5s%10.3f%10.3f", n, "", x, y);
	}

	static String header(int nodes, int elements, int outn, int oute) {
		return f("%5d%5d%50s%5d%5d", nodes, elements, "", outn, oute);
	}

	Path write(String name, List<String> lines) throws IOException {
		return Files.write(dir.resolve(name), lines);
	}

	/** As the #d and #32 buttons, then 作成 with the fill choice nuri. */
	List<List<String>> run(Path d, Path d32, int nuri) throws IOException {
		Heni_Dxf.filem = d.toString();
		Heni_Dxf.filem32 = d32.toString();
		Heni_Dxf.filename = dir.resolve("heni-cad-j.dxf").toString();
		new FileRead32().main();
		new FileRead().main();
		Heni_Dxf.nuri = nuri;
		new Dxf_Proud().main();
		return DxfRead.entities(Path.of(Heni_Dxf.filename));
	}

	/** The coordinates of an entity under codes 10/20, 11/21, … as x, y pairs. */
	static double[] xy(List<String> e, String... codes) {
		double[] p = new double[codes.length * 2];
		for (int i = 0; i < codes.length; i++) {
			p[2 * i] = Double.parseDouble(DxfRead.get(e, "1" + codes[i]));
			p[2 * i + 1] = Double.parseDouble(DxfRead.get(e, "2" + codes[i]));
		}
		return p;
	}

	static void assertXY(double[] expected, double[] actual) {
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], actual[i], 1e-5, "coordinate " + i);
		}
	}

	/** A #d with materials, the six nodes of a 2 × 1 grid and elements; each node n moves by the #32. */
	List<List<String>> draw(List<String> materials, List<String> elements, int nuri) throws IOException {
		List<String> d = new ArrayList<>(List.of("TITLE", header(6, elements.size(), 0, 0), "MATE"));
		d.addAll(materials);
		d.addAll(List.of("COOR", node(1, 0, 0), node(2, 1, 0), node(3, 2, 0), node(4, 0, 1), node(5, 1, 1),
				node(6, 2, 1), "ELEM"));
		d.addAll(elements);
		List<String> d32 = new ArrayList<>();
		// The second block is shorter: all six nodes move by the first one.
		for (int block = 1; block <= 2; block++) {
			int count = block == 1 ? 6 : 3;
			d32.add(f("%5d", count));
			for (int n = 1; n <= count; n++) {
				d32.add(f("%5d%10.4f%10.4f", n, .1 * n * block, -.01 * n * block));
			}
		}
		return run(write("m#d", d), write("m#32", d32), nuri);
	}

	/** A 4-node element on floor 1, a 3-node one on floor 2 and a 2-node one on floor 3. */
	List<List<String>> sample(int nuri) throws IOException {
		return draw(List.of(f("%5d%5d CONC", 1, 2), f("%5d%5d SOIL SAND", 2, 3), f("%5d%5d BEAM:B1", 3, 10)),
				List.of(f("%5d%5d%5d%5d%5d%5d", 1, 1, 1, 2, 5, 4), f("%5d%5d%5d%5d%5d%5d", 2, 2, 2, 3, 6, 6),
						f("%5d%5d%5d%5d", 3, 3, 4, 5)),
				nuri);
	}

	/** Node n of the sample, moved by the first #32 block. */
	static double[] at(int... nodes) {
		double[] p = new double[nodes.length * 2];
		for (int i = 0; i < nodes.length; i++) {
			int n = nodes[i];
			p[2 * i] = (n - 1) % 3 + .1 * n;
			p[2 * i + 1] = (n - 1) / 3 - .01 * n;
		}
		return p;
	}

	/** The element numbers: the 0.2 high texts. */
	static List<List<String>> numbers(List<List<String>> ents) {
		return DxfRead.of(ents, "TEXT").stream().filter(e -> DxfRead.get(e, "40").startsWith("0.2")).toList();
	}

	@Test
	void outlinesLineAndNumbersWithoutFill() throws IOException {
		List<List<String>> ents = sample(1);
		assertEquals(List.of("2 10001", "2 10002", "2 10003"),
				DxfRead.of(ents, "LAYER").stream().map(e -> e.get(1)).toList());

		List<List<String>> polylines = DxfRead.of(ents, "POLYLINE");
		assertEquals(2, polylines.size());
		assertEquals("1", DxfRead.get(polylines.get(0), "70"), "closed");
		List<List<String>> v = DxfRead.of(ents, "VERTEX");
		assertEquals(7, v.size());
		double[] corners = new double[14];
		for (int i = 0; i < 7; i++) {
			System.arraycopy(xy(v.get(i), "0"), 0, corners, 2 * i, 2);
		}
		assertXY(at(1, 2, 5, 4, 2, 3, 6), corners);
		assertEquals("10002", DxfRead.get(v.get(4), "8"));

		List<List<String>> lines = DxfRead.of(ents, "LINE");
		assertEquals(1, lines.size());
		assertEquals("10003", DxfRead.get(lines.get(0), "8"));
		assertXY(at(4, 5), xy(lines.get(0), "0", "1"));

		// Element numbers at the centres.
		List<List<String>> numbers = numbers(ents);
		assertEquals(List.of("1", "2", "3"), numbers.stream().map(e -> DxfRead.get(e, "1")).toList());
		double[] a = at(1, 2, 5, 4), b = at(2, 3, 6), c = at(4, 5);
		assertXY(new double[] { (a[0] + a[2] + a[4] + a[6]) / 4, (a[1] + a[3] + a[5] + a[7]) / 4 },
				xy(numbers.get(0), "0"));
		assertXY(new double[] { (b[0] + b[2] + b[4]) / 3, (b[1] + b[3] + b[5]) / 3 }, xy(numbers.get(1), "0"));
		assertXY(new double[] { (c[0] + c[2]) / 2, (c[1] + c[3]) / 2 }, xy(numbers.get(2), "0"));
		// Node numbers: four, three and two at the corners.
		assertEquals(9, DxfRead.of(ents, "TEXT").size() - numbers.size());
		assertTrue(DxfRead.of(ents, "SOLID").isEmpty());
	}

	@Test
	void fillLayersAndOneSolidPerElement() throws IOException {
		List<List<String>> ents = sample(0);
		assertEquals(List.of("2 10001", "2 10002", "2 10003", "2 10201", "2 10202", "2 10203"),
				DxfRead.of(ents, "LAYER").stream().map(e -> e.get(1)).toList());
		List<List<String>> solids = DxfRead.of(ents, "SOLID");
		assertEquals(2, solids.size());
		assertEquals("10201", DxfRead.get(solids.get(0), "8"));
		// SOLID takes a quadrilateral's corners as 1, 2, 4, 3; a triangle repeats its third.
		assertXY(at(1, 2, 4, 5), xy(solids.get(0), "0", "1", "2", "3"));
		assertEquals("10202", DxfRead.get(solids.get(1), "8"));
		assertXY(at(2, 3, 6, 6), xy(solids.get(1), "0", "1", "2", "3"));

		DxfRead.assertHandlesDistinct(ents);
	}

	static String mate(int floor, int type) {
		return f("%5d%5d M", floor, type);
	}

	/** A one-node element. */
	static String elem(int number, int floor) {
		return f("%5d%5d%5d", number, floor, 1);
	}

	@Test
	void elementsAboveFloor499OrKilledAreLeftOutAndEachFloorMakesOneLayer() throws IOException {
		// Floor 2 is given apart; floor 4 is type 4, killed; floor 500 is above 499.
		List<List<String>> ents = draw(List.of(mate(1, 2), mate(2, 3), mate(3, 2), mate(4, 4)),
				List.of(elem(11, 2), elem(12, 1), elem(13, 2), elem(14, 3), elem(15, 4), elem(16, 500)), 1);
		assertEquals(List.of("11", "12", "13", "14"),
				numbers(ents).stream().map(e -> DxfRead.get(e, "1")).sorted().toList());
		List<List<String>> layers = DxfRead.of(ents, "LAYER");
		assertEquals(List.of("2 10001", "2 10002", "2 10003"), layers.stream().map(e -> e.get(1)).toList());
		// The colour table starts 11, 51, 6: the second layer takes 51 + 1.
		assertEquals(List.of("11", "52", "6"), layers.stream().map(e -> DxfRead.get(e, "62")).toList());
	}

	@Test
	void twoNodeElementGetsALineOnlyWhereAMaterialOfItsFloorIsNotType18() throws IOException {
		// Floor 1 has a type 18 row and a type 10 row; floor 2 has no material row.
		List<List<String>> ents = draw(List.of(mate(1, 18), mate(1, 10)),
				List.of(f("%5d%5d%5d%5d", 1, 1, 1, 2), f("%5d%5d%5d%5d", 2, 2, 4, 5)), 1);
		List<List<String>> lines = DxfRead.of(ents, "LINE");
		assertEquals(1, lines.size());
		assertEquals("10001", DxfRead.get(lines.get(0), "8"));
		assertXY(at(1, 2), xy(lines.get(0), "0", "1"));
	}

	@Test
	void nodeNumbersAlignAwayFromTheCentre() {
		Dxf_Proud proud = new Dxf_Proud();
		// { x, y, vertical, horizontal } of a node around a centre at (1, 1).
		int[][] cases = { { 2, 1, 2, 2 }, { 2, 2, 3, 2 }, { 1, 2, 3, 1 }, { 0, 2, 3, 0 }, { 0, 1, 2, 0 },
				{ 0, 0, 1, 0 }, { 1, 0, 1, 1 }, { 2, 0, 1, 2 } };
		for (int[] c : cases) {
			int[] nt = proud.hairetu_g(1, 1, c[0], c[1]);
			assertEquals(c[2] + "," + c[3], nt[0] + "," + nt[1], "node at " + c[0] + "," + c[1]);
		}
	}
}
