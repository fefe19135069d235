/*
 * Writes a DXF R12 file as pairs of lines, a group code and then its value, through one static
 * PrintWriter. table_s opens the file and must come first. Dxf_Proud then calls table_layer_s,
 * table_layer for each layer, table_ke and section_e to finish TABLES, entit_s to open ENTITIES,
 * the entity writers, section_e again, and file_e last. Entity writers print a caller-supplied
 * handle in hex under group 5. The polyline and solid writers return the last handle used, so the
 * caller can continue from it.
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class DxfR12 {

	/**
	 * Static, so the writer opened by one instance is used by every later call until file_e closes
	 * it.
	 */
	protected static PrintWriter pw;

	//---- TABLE-STYLE
	public void table_s(String fileName) {
		try {
			FileOutputStream fos = new FileOutputStream(fileName);
			OutputStreamWriter out = new OutputStreamWriter(fos, "SJIS");
			pw = new PrintWriter(out);
			pw.println("  0");
			pw.println("SECTION");
			pw.println("  2");
			pw.println("TABLES");
			pw.println("  0");
			pw.println("TABLE");
			pw.println("  2");
			pw.println("LTYPE");

			pw.println(" 70");
			pw.println("    3");

			//	LTYPE-CONTINUOUS
			pw.println("  0");
			pw.println("LTYPE");
			pw.println("  2");
			pw.println("CONTINUOUS");

			pw.println(" 70");
			pw.println("    0");

			pw.println("  3");
			pw.println("Solid line");

			pw.println(" 72");
			pw.println("   65");
			// Group 73 gives the number of dash elements and group 40 their total length;
			// CONTINUOUS has none, so its length is 0.0.
			pw.println(" 73");
			pw.println("    0");
			pw.println(" 40");
			pw.println("0.0");

			//	LTYPE-CENTER
			pw.println("  0");
			pw.println("LTYPE");
			pw.println("  2");
			pw.println("CENTER");

			pw.println(" 70");
			pw.println("    0");

			pw.println("  3");
			pw.println("Center ____ _ ____ _ ____ _ ____ _ ____ _ ____");

			pw.println(" 72");
			pw.println("   65");
			pw.println(" 73");
			pw.println("    4");
			// 2.0 is the sum of the absolute dash values 1.25, 0.25, 0.25 and 0.25; negative
			// values are gaps.
			pw.println(" 40");
			pw.println("2.0");
			pw.println(" 49");
			pw.println("1.25");
			pw.println(" 49");
			pw.println("-0.25");
			pw.println(" 49");
			pw.println("0.25");
			pw.println(" 49");
			pw.println("-0.25");

			//	LTYPE-HIDDEN
			pw.println("  0");
			pw.println("LTYPE");
			pw.println("  2");
			pw.println("HIDDEN");

			pw.println(" 70");
			pw.println("    0");

			pw.println("  3");
			pw.println("Hidden __ __ __ __ __ __ __ __ __ __ __ __ __ _");

			pw.println(" 72");
			pw.println("   65");
			pw.println(" 73");
			pw.println("    2");
			// 0.375 = 0.25 + 0.125.
			pw.println(" 40");
			pw.println("0.375");
			pw.println(" 49");
			pw.println("0.25");
			pw.println(" 49");
			pw.println("-0.125");

			//	LTYPE-PHANTOM
			pw.println("  0");
			pw.println("LTYPE");
			pw.println("  2");
			pw.println("PHANTOM");

			pw.println(" 70");
			pw.println("    0");

			pw.println("  3");
			pw.println("Phantom ______  __  __  ______  __  __  ______");

			pw.println(" 72");
			pw.println("   65");
			pw.println(" 73");
			pw.println("    6");
			// 2.5 = 1.25 plus five dashes or gaps of 0.25 each.
			pw.println(" 40");
			pw.println("2.5");
			pw.println(" 49");
			pw.println("1.25");
			pw.println(" 49");
			pw.println("-0.25");
			pw.println(" 49");
			pw.println("0.25");
			pw.println(" 49");
			pw.println("-0.25");
			pw.println(" 49");
			pw.println("0.25");
			pw.println(" 49");
			pw.println("-0.25");

			// Closes the LTYPE table but leaves the TABLES section open for the layer table.
			table_ke();

		} catch (IOException e) {
			// Only a message is printed and pw is not reassigned, so later calls write to whatever
			// writer it held before.
			System.out.println("Error");
		}
	}

	//	---- TABLE END
	public void table_ke() {
		pw.println("  0");
		pw.println("ENDTAB");
	}

	//	---- SECTION END
	public void section_e() {
		pw.println("  0");
		pw.println("ENDSEC");
	}

	//	---- FILE END
	public void file_e() {
		pw.println("  0");
		pw.println("EOF");
		// Closing flushes the buffered writer; without this call the file can be left incomplete.
		pw.close();
	}

	/**
	 * Opens the LAYER table; Dxf_Proud follows it with one table_layer call per layer and then
	 * table_ke.
	 */
	public void table_layer_s() {
		pw.println("  0");
		pw.println("TABLE");
		pw.println("  2");
		pw.println("LAYER");
		pw.println(" 70");
		pw.println("    1");
	}

	//	---- TABLE-LAYER
	/**
	 * @param noc   色番号
	 * @param nol   線番号
	 */
	public void table_layer(String aname, int noc, int nol) {
		// Group 62 holds the colour number and group 6 the line-type name. nol 0 to 3 select
		// CONTINUOUS, CENTER, HIDDEN or PHANTOM, each of which table_s defines.
		pw.println("  0");
		pw.println("LAYER");
		pw.println("  2");
		pw.println(aname);
		pw.println(" 70");
		pw.println("    0");
		pw.println(" 62");
		pw.println(noc);
		pw.println("  6");
		if (nol == 0) {
			pw.println("CONTINUOUS");
		} else if (nol == 1) {
			pw.println("CENTER");
		} else if (nol == 2) {
			pw.println("HIDDEN");
		} else if (nol == 3) {
			pw.println("PHANTOM");
		}
	}

	//	---- ENTITY SECTION
	public void entit_s() {
		pw.println("  0");
		pw.println("SECTION");
		pw.println("  2");
		pw.println("ENTITIES");
	}

	/**
	 * The insertion point (10/20/30) is repeated as the alignment point (11/21/31). iyoko and
	 * itate go to the horizontal (72) and vertical (73) justification groups, right-aligned in
	 * five columns.
	 */
	public void entit_text(int isw, String aname, double xs, double ys, double zs, double th, String amoji, int iyoko,
			int itate) {
		pw.println("  0");
		pw.println("TEXT");
		pw.println("  5");
		String hex = Integer.toHexString(isw);
		pw.println(hex);
		pw.println("  8");
		pw.println(aname);
		pw.println(" 10");
		pw.println(xs);
		pw.println(" 20");
		pw.println(ys);
		pw.println(" 30");
		pw.println(zs);
		pw.println(" 40");
		pw.println(th);
		pw.println("  1");
		pw.println(amoji);
		pw.println(" 72");
		pw.printf("%5d%n", iyoko);
		pw.println(" 11");
		pw.println(xs);
		pw.println(" 21");
		pw.println(ys);
		pw.println(" 31");
		pw.println(zs);
		pw.println(" 73");
		pw.printf("%5d%n", itate);

	}

	/**
	 * @param isw   エンテティ番号
	 * @param aname テーブルレイヤ番号
	 * @param xs    円中心座標x
	 * @param ys    円中心座標y
	 * @param zs    円中心座標z
	 * @param ha	円の半径
	 */
	public void entit_circle(int isw, String aname, double xs, double ys, double zs, double ha) {
		pw.println("  0");
		pw.println("CIRCLE");
		pw.println("  5");
		String hex = Integer.toHexString(isw);
		pw.println(hex);
		pw.println("  8");
		pw.println(aname);
		pw.println(" 10");
		pw.println(xs);
		pw.println(" 20");
		pw.println(ys);
		pw.println(" 30");
		pw.println(zs);
		pw.println(" 40");
		pw.println(ha);

	}

	/**
	 * @param isw      エンテティ番号
	 * @param aname    テーブルレイヤ番号
	 * @param xs,ys,zs line起点座標
	 * @param xe,ye,ze lineのあて先座標
	 */
	public void entit_line(int isw, String aname, double xs, double ys, double zs, double xe, double ye, double ze) {
		pw.println("  0");
		pw.println("LINE");
		pw.println("  5");
		String hex = Integer.toHexString(isw);
		pw.println(hex);
		pw.println("  8");
		pw.println(aname);
		pw.println(" 10");
		pw.println(xs);
		pw.println(" 20");
		pw.println(ys);
		pw.println(" 30");
		pw.println(zs);
		pw.println(" 11");
		pw.println(xe);
		pw.println(" 21");
		pw.println(ye);
		pw.println(" 31");
		pw.println(ze);

	}

	/**
	 * Writes only the POLYLINE header. Group 66 value 1 marks that VERTEX entities follow, the
	 * 10/20/30 point is a zero placeholder, and tj is the group 70 flag word. entit_polyline and
	 * then entit_polyline_e must follow.
	 */
	public void entit_polyline_h(int isw, String aname, int tj) {
		//	---- ヘッダー部
		double s0 = 0.0;

		pw.println("  0");
		pw.println("POLYLINE");
		pw.println("  5");
		String hex = Integer.toHexString(isw);
		pw.println(hex);
		pw.println("  8");
		pw.println(aname);

		pw.println(" 66");
		pw.println("    1");

		pw.println(" 10");
		pw.println(s0);
		pw.println(" 20");
		pw.println(s0);
		pw.println(" 30");
		pw.println(s0);

		pw.println(" 70");
		pw.printf("%5d%n", tj);
		//	---- vertexは別

	}

	/**
	 * Gives each vertex the next handle after isw and returns the last one used. With 3 vertices
	 * and isw 100001, the vertices get 100002 to 100004 and 100004 is returned. With nn 0, nothing
	 * is written and isw comes back unchanged.
	 */
	public int entit_polyline(int isw, String aname, int nn, int tj, double[] xp, double[] yp, double[] zp) {
		//	---- vertex
		for (int i = 0; i < nn; i++) {
			isw++;
			pw.println("  0");
			pw.println("VERTEX");
			pw.println("  5");
			String hex = Integer.toHexString(isw);
			pw.println(hex);
			pw.println("  8");
			pw.println(aname);

			pw.println(" 10");
			pw.println(xp[i]);
			pw.println(" 20");
			pw.println(yp[i]);
			pw.println(" 30");
			pw.println(zp[i]);
		}
		return isw;
	}

	/**
	 * 要素を塗りつぶすSOLID。Takes the next handle after isw and returns it. SOLID fills the
	 * corners in the order 1, 2, 4, 3, so a 4-node outline is given as 0, 1, 3, 2; with nn 3 the
	 * fourth corner repeats the third.
	 * @param isw   エンテティ番号
	 * @param aname テーブルレイヤ番号
	 * @param nn    頂点数 (3 or 4)
	 * @param xp,yp,zp 輪郭の頂点座標
	 */
	public int entit_solid(int isw, String aname, int nn, double[] xp, double[] yp, double[] zp) {
		int[] jun = (nn == 4) ? new int[] { 0, 1, 3, 2 } : new int[] { 0, 1, 2, 2 };
		isw++;
		pw.println("  0");
		pw.println("SOLID");
		pw.println("  5");
		String hex = Integer.toHexString(isw);
		pw.println(hex);
		pw.println("  8");
		pw.println(aname);
		for (int i = 0; i < 4; i++) {
			// String concatenation builds the corner group codes: i from 0 to 3 gives 10 to 13, 20
			// to 23 and 30 to 33.
			pw.println(" 1" + i);
			pw.println(xp[jun[i]]);
			pw.println(" 2" + i);
			pw.println(yp[jun[i]]);
			pw.println(" 3" + i);
			pw.println(zp[jun[i]]);
		}
		return isw;
	}

	/**
	 * SEQEND ends the vertex list begun by entit_polyline_h and takes its own handle, beyond the
	 * last vertex handle.
	 */
	public void entit_polyline_e(int isw, String aname) {
		//	---- SEQEND
		pw.println("  0");
		pw.println("SEQEND");
		pw.println("  5");
		String hex = Integer.toHexString(isw);
		pw.println(hex);
		pw.println("  8");
		pw.println(aname);
	}
}
