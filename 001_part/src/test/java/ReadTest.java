/*
 * Tests the two readers on their own. Each case writes one input file, points the matching
 * Polyline_Dxf path at it, runs the reader and checks the static arrays the reader fills.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The readers of Polyline_Dxf on files written here. */
class ReadTest {
	@TempDir
	Path dir;

	String write(String name, String... lines) throws IOException {
		return Files.write(dir.resolve(name), List.of(lines)).toString();
	}

	@Test
	void nodesSkipCommentAndShortLinesAndStopAtElem() throws IOException {
		// Only lines between COOR and ELEM count. The comment, the blank line and the short lines
		// are skipped, and node 5 after ELEM is never read, so numnp is 2 with the node numbers
		// kept in file order.
		Polyline_Dxf.filem = write("m#d", "TITLE", "    3", "skipped", "  ", "COOR", "# comment",
				PolylineDxfTest.node(7, 1.5, 2), "", "   ", PolylineDxfTest.node(9, -3, 4), "ELEM",
				PolylineDxfTest.node(5, 0, 0));
		new FileRead().main();
		assertEquals(2, FileRead.numnp);
		assertArrayEquals(new int[] { 7, 9 }, Arrays.copyOf(FileRead.nodep, 2));
		assertArrayEquals(new float[] { 1.5f, 2 }, FileRead.node[0]);
		assertArrayEquals(new float[] { -3, 4 }, FileRead.node[1]);
	}

	@Test
	void boundaryLinesAreReadBlockByBlockWithTheirCounts() throws IOException {
		// Each block is a count followed by that many node numbers, one per line: blocks of 2, 1
		// and 3 nodes give zlink 3 and one zlinp row each.
		Polyline_Dxf.filemp = write("line.txt", "    2", "   11", "   12", "    1", "   13", "    3", "   14",
				"   15", "   16");
		new PolylineRead().main();
		assertEquals(3, PolylineRead.zlink);
		assertArrayEquals(new int[] { 2, 1, 3 }, Arrays.copyOf(PolylineRead.zlins, 3));
		assertArrayEquals(new int[] { 11, 12 }, Arrays.copyOf(PolylineRead.zlinp[0], 2));
		assertArrayEquals(new int[] { 13 }, Arrays.copyOf(PolylineRead.zlinp[1], 1));
		assertArrayEquals(new int[] { 14, 15, 16 }, Arrays.copyOf(PolylineRead.zlinp[2], 3));
	}
}
