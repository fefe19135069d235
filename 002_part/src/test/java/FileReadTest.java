/*
 * Tests FileRead on the #d format of the Heni_Dxf module: material rows with optional names,
 * element rows of varying width, and the OUTN and OUTE output lists. Each case builds the file
 * from HeniDxfTest's column helpers, points Heni_Dxf.filem at it and inspects the static arrays
 * FileRead fills.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** FileRead on #d files written here, read as the #32 button reads them. */
class FileReadTest {
	@TempDir
	Path dir;

	void read(List<String> lines) throws IOException {
		Heni_Dxf.filem = Files.write(dir.resolve("m#d"), lines).toString();
		new FileRead().main();
	}

	@Test
	void materialsTypesKillFlagsAndNames() throws IOException {
		int[] types = { 1, 2, 3, 4, 5, 6, 7, 8, 14, 15, 16, 18, 50 };
		// The four named rows take slots 0 to 3; the typed rows follow, one per type, with floor i
		// + 1 taking types[i].
		List<String> d = new ArrayList<>(List.of("TITLE", HeniDxfTest.header(1, types.length + 1, 0, 0), "MATE",
				"# a comment", "   99    3", "   20    2 CONC", "   21    3 SOIL SAND", "   22    3 BEAM:B1",
				"   23    3 ST###X"));
		List<String> elements = new ArrayList<>();
		for (int i = 0; i < types.length; i++) {
			d.add(HeniDxfTest.mate(i + 1, types[i]));
			// Element i + 1 sits on floor i + 1 and so takes that floor's type, which decides its
			// kill flag.
			elements.add(HeniDxfTest.elem(i + 1, i + 1));
		}
		// Floor 99 has only a line with no letters, which takes no slot.
		elements.add(HeniDxfTest.elem(99, 99));
		d.addAll(List.of("COOR", HeniDxfTest.node(1, 0, 0), "ELEM"));
		d.addAll(elements);
		read(d);

		// The 13 typed rows plus the four named ones give 17.
		assertEquals(4 + types.length, FileRead.numma);
		assertArrayEquals(new int[] { 20, 2 }, FileRead.numm1[0]);
		assertEquals(16, FileRead.numm1[4 + 12][1], "type 50 is read as 16");
		assertEquals("CONC", FileRead.name1[0][0]);
		// Names split at blanks, at a colon or at a run of #; the first part of SOIL SAND is
		// trimmed before comparing.
		assertEquals("SOIL", FileRead.name1[1][0].trim());
		assertEquals("SAND", FileRead.name1[1][1]);
		assertArrayEquals(new String[] { "BEAM", "B1" }, FileRead.name1[2]);
		assertArrayEquals(new String[] { "ST", "X" }, FileRead.name1[3]);

		// The element on floor 99 counts too, so there are 14 elements, and its flag is the final
		// 0.
		assertEquals(types.length + 1, FileRead.numel);
		// Killed: types 1, 4–8, 14, 15 and 18.
		assertEquals("[1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0, 1, 0, 0]",
				Arrays.toString(Arrays.copyOf(FileRead.kill, FileRead.numel)));
	}

	@Test
	void elementNodeCountsAndOutputLists() throws IOException {
		String f6 = "%5d%5d%5d%5d%5d%5d";
		// Header: one node, seven elements, and one each for OUTN and OUTE; blank lines separate
		// the sections.
		read(List.of("TITLE", HeniDxfTest.header(1, 7, 1, 1), "MATE", "COOR", HeniDxfTest.node(1, 0, 0), "ELEM",
				HeniDxfTest.f("%5d%5d%5d", 1, 1, 1),
				HeniDxfTest.f("%5d%5d%5d%5d", 2, 1, 1, 2),
				HeniDxfTest.f(f6, 3, 1, 1, 2, 3, 3),
				HeniDxfTest.f(f6, 4, 1, 1, 2, 3, 1),
				HeniDxfTest.f(f6, 5, 1, 1, 2, 3, 4),
				HeniDxfTest.f(f6 + " ", 6, 1, 1, 2, 3, 4),
				HeniDxfTest.f("%5d%5d%5d%5d%5d", 7, 1, 1, 2, 3),
				"", "OUTN", HeniDxfTest.f("%10d%10d%10d", 5, 12, 7), HeniDxfTest.f("%10d", 9), "",
				"OUTE", HeniDxfTest.f("%10d%10d", 3, 45), ""));

		assertEquals(7, FileRead.numel);
		// A repeated last node, or one equal to the first, makes a triangle; the 31- and
		// 25-column lines give two nodes.
		assertEquals("[1, 2, 3, 3, 4, 2, 2]", Arrays.toString(Arrays.copyOf(FileRead.pkou, 7)));
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, FileRead.element[4]);
		// The trailing blank makes the sixth row 31 columns long. It is read as a two-node
		// element, and its last two slots stay 0 even though four nodes are written.
		assertArrayEquals(new int[] { 1, 2, 0, 0 }, FileRead.element[5]);
		// jk0 counts node numbers across all OUTN lines: three on the first line and one on the
		// second.
		assertEquals(4, FileRead.jk0);
		assertEquals("[5, 12, 7, 9]", Arrays.toString(Arrays.copyOf(FileRead.jutn0, 4)));
		assertEquals(2, FileRead.jl0);
		// Output element numbers are read in 10-column fields, like the output node numbers.
		assertEquals("[3, 45]", Arrays.toString(Arrays.copyOf(FileRead.jute0, 2)));
	}
}
