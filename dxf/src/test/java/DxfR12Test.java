/*
 * Writes small DXF files through DxfR12 and reads them back with DxfRead. The calls follow the
 * order the writer expects: a section opened, entries written, the section closed with section_e,
 * and then file_e.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DxfR12Test {
	@TempDir
	Path dir;

	@Test
	void layersTakeTheLineTypeOfNol() throws IOException {
		Path file = dir.resolve("t.dxf");
		DxfR12 dxf = new DxfR12();
		dxf.table_s(file.toString());
		dxf.table_layer_s();
		for (int nol = 0; nol < 4; nol++) {
			// nol picks the layer's line type: 0 to 3 give CONTINUOUS, CENTER, HIDDEN and PHANTOM,
			// in the same order as the LTYPE table.
			dxf.table_layer("L" + nol, 5, nol);
		}
		dxf.table_ke();
		dxf.section_e();
		dxf.file_e();
		List<List<String>> ents = DxfRead.entities(file);
		assertEquals(List.of("CONTINUOUS", "CENTER", "HIDDEN", "PHANTOM"),
				DxfRead.of(ents, "LTYPE").stream().map(e -> DxfRead.get(e, "2")).toList());
		assertEquals(List.of("CONTINUOUS", "CENTER", "HIDDEN", "PHANTOM"),
				DxfRead.of(ents, "LAYER").stream().map(e -> DxfRead.get(e, "6")).toList());
	}

	@Test
	void textAndCircleEntities() throws IOException {
		Path file = dir.resolve("t.dxf");
		DxfR12 dxf = new DxfR12();
		dxf.table_s(file.toString());
		dxf.section_e();
		dxf.entit_s();
		// The handle is written in hex, so 100001 becomes 186a1; the text point is repeated under
		// 11/21, with the last two arguments as the 72 and 73 justification codes.
		dxf.entit_text(100001, "10001", 1.5, 2.5, 0, 0.2, "12", 1, 2);
		// Handle 255 is written as ff; the third coordinate is z and the last argument is the
		// radius under group 40.
		dxf.entit_circle(255, "10002", 3, 4, 0, 0.75);
		dxf.section_e();
		dxf.file_e();
		List<List<String>> ents = DxfRead.entities(file);
		assertEquals(List.of("TEXT", "5 186a1", "8 10001", "10 1.5", "20 2.5", "30 0.0", "40 0.2", "1 12", "72 1",
				"11 1.5", "21 2.5", "31 0.0", "73 2"), DxfRead.of(ents, "TEXT").get(0));
		assertEquals(List.of("CIRCLE", "5 ff", "8 10002", "10 3.0", "20 4.0", "30 0.0", "40 0.75"),
				DxfRead.of(ents, "CIRCLE").get(0));
	}
}
