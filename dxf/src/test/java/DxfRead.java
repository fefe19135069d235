import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Reads a DXF back for the tests of all modules. */
public class DxfRead {

	/** Each entity or table entry as its type, then "code value" pairs; the last one is EOF. */
	public static List<List<String>> entities(Path dxf) throws IOException {
		List<String> l = Files.readAllLines(dxf, StandardCharsets.ISO_8859_1);
		List<List<String>> out = new ArrayList<>();
		for (int i = 0; i + 1 < l.size(); i += 2) {
			String code = l.get(i).trim(), value = l.get(i + 1).trim();
			if (code.equals("0")) {
				out.add(new ArrayList<>(List.of(value)));
			} else {
				out.get(out.size() - 1).add(code + " " + value);
			}
		}
		return out;
	}

	public static List<List<String>> of(List<List<String>> ents, String type) {
		return ents.stream().filter(e -> e.get(0).equals(type)).toList();
	}

	/** The value of the first group code in e. */
	public static String get(List<String> e, String code) {
		return e.stream().filter(s -> s.startsWith(code + " ")).findFirst().get().substring(code.length() + 1);
	}

	/** No two group 5 handles of the file are the same. */
	public static void assertHandlesDistinct(List<List<String>> ents) {
		List<String> handles = ents.stream().flatMap(List::stream).filter(s -> s.startsWith("5 ")).toList();
		assertEquals(handles.size(), new HashSet<>(handles).size(), "handles must be distinct");
	}
}
