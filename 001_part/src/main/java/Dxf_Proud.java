/*
 * Builds the DXF drawing from the data that PolylineRead, FileRead32 and FileRead left in static
 * fields. Node coordinates are copied, shifted by displacement step 0 times Polyline_Dxf.bair, and
 * each polyline's node ids are resolved to these shifted points. Through DxfR12 it writes the
 * line-type table, one coloured layer per polyline, then one POLYLINE per layer in the ENTITIES
 * section, and closes the file. The readers must have run, and bair and filename must be set,
 * before main is called.
 */
import java.io.PrintWriter;

public class Dxf_Proud {
	static String foldor;
	protected PrintWriter pw;
	private int nzxk, ns;
	private int[] nas, ni;
	private float[] px, py;
	DxfR12 dxf = new DxfR12();
	private int isw;
	/**
	 * Vertex buffers reused for every polyline; their 1000 slots match the row length of
	 * PolylineRead.zlinp.
	 */
	private double[] xp = new double[1000], yp = new double[1000], zp = new double[1000];
	/**
	 * Last vertex handle returned by DxfR12.entit_polyline for the polyline just written.
	 */
	static int isw0;

	Dxf_Proud() {
		nas = new int[20000];
		px = new float[20000];
		py = new float[20000];
		ni = new int[20000];
	}

//	メイン処理
//	-------------------------
	void main() {

//		色番号
		int[] nzc = { 11, 51, 6, 71, 161, 201, 91, 1, 31, 4, 56, 3, 221, 101, 2, 181, 40, 5, 121, 7, 45, 232, 65, 111,
				82, 132, 95, 133, 23, 17, 53, 128, 213, 78, 208, 172, 97, 87, 145, 197, 253, 20, 90, 170, 220, 62, 42,
				152, 43, 93, 241, 183, 64, 144, 214, 41, 57, 38, 9, 10, 50, 130, 180, 21, 44, 200, 162, 123, 104, 142,
				242, 103, 102, 163, 194, 254, 127, 227, 158, 60, 120, 190, 240, 106, 131, 219, 76, 233, 92, 32, 211,
				151, 150, 100, 8, 30, 160, 210, 81, 231, 11, 51, 6, 71, 161, 201, 91, 1, 31, 4, 56, 3, 221, 101, 2, 181,
				40, 5, 121, 7, 45, 232, 65, 111, 82, 132, 95, 133, 23, 17, 53, 128, 213, 78, 208, 172, 97, 87, 145, 197,
				253, 20, 90, 170, 220, 62, 42, 152, 43, 93, 241, 183, 64, 144, 214, 41, 57, 38, 9, 10, 50, 130, 180, 21,
				44, 200, 162, 123, 104, 142, 242, 103, 102, 163, 194, 254, 127, 227, 158, 60, 120, 190, 240, 106, 131,
				219, 76, 233, 92, 32, 211, 151, 150, 100, 8, 30, 160, 210, 81, 231, 11, 51, 6, 71, 161, 201, 91, 1, 31,
				4, 56, 3, 221, 101, 2, 181, 40, 5, 121, 7, 45, 232, 65, 111, 82, 132, 95, 133, 23, 17, 53, 128, 213, 78,
				208, 172, 97, 87, 145, 197, 253, 20, 90, 170, 220, 62, 42, 152, 43, 93, 241, 183, 64, 144, 214, 41, 57,
				38, 9, 10, 50, 130, 180, 21, 44, 200, 162, 123, 104, 142, 242, 103, 102, 163, 194, 254, 127, 227, 158,
				60, 120, 190, 240, 106, 131, 219, 76, 233, 92, 32, 211, 151, 150, 100, 8, 30, 160, 210, 81, 231, 11, 51,
				6, 71, 161, 201, 91, 1, 31, 4, 56, 3, 221, 101, 2, 181, 40, 5, 121, 7, 45, 232, 65, 111, 82, 132, 95,
				133, 23, 17, 53, 128, 213, 78, 208, 172, 97, 87, 145, 197, 253, 20, 90, 170, 220, 62, 42, 152, 43, 93,
				241, 183, 64, 144, 214, 41, 57, 38, 9, 10, 50, 130, 180, 21, 44, 200, 162, 123, 104, 142, 242, 103, 102,
				163, 194, 254, 127, 227, 158, 60, 120, 190, 240, 106, 131, 219, 76, 233, 92, 32, 211, 151, 150, 100, 8,
				30, 160, 210, 81, 231 };

		ns = FileRead.numnp;
		for (int i = 0; i < ns; i++) {
			nas[i] = FileRead.nodep[i];
			px[i] = FileRead.node[i][0];
			py[i] = FileRead.node[i][1];
		}
		// Adds displacement step 0 scaled by bair, using the first row whose id matches; nodes
		// without a row keep their coordinates. Example: x 10.0, dx 0.002, bair 1000 gives 12.0.
		for (int i = 0; i < ns; i++) {
			for (int l = 0; l < FileRead32.nkou; l++) {
				if (nas[i] == FileRead32.dispp[0][l]) {
					px[i] = px[i] + FileRead32.disp[0][l][0] * Polyline_Dxf.bair;
					py[i] = py[i] + FileRead32.disp[0][l][1] * Polyline_Dxf.bair;
					break;
				}
			}
		}

		dxf.table_s(Polyline_Dxf.filename);

//	TABLE_LAYER

		dxf.table_layer_s();

		nzxk = PolylineRead.zlink;
		for (int i = 0; i < nzxk; i++) {
			String aname = String.valueOf(10000 + i + 1);
			// Colours are taken from the end of the table: layer 10001 gets nzc[319], 10002 gets
			// nzc[318], and at most 200 polylines keep the index at 120 or above.
			int noc = nzc[319 - i];
			if (noc == 0) {
				noc = 7;
			}
			int nol = 0;
			dxf.table_layer(aname, noc, nol);
		}
		dxf.table_ke();
		dxf.section_e();

//-----	entity section
		isw = 100000;
		dxf.entit_s();

		for (int i = 0; i < nzxk; i++) {

			isw++;

			ni[i] = PolylineRead.zlins[i];
			int nn = ni[i];
			int tj = 0;

			// Each id is resolved by scanning every node; if several nodes share an id, the last
			// one scanned wins.
			for (int l = 0; l < nn; l++) {
				for (int m = 0; m < ns; m++) {
					if (nas[m] == PolylineRead.zlinp[i][l]) {
						xp[l] = px[m];
						yp[l] = py[m];
						zp[l] = 0;
					}
				}
			}
			// Same name as the layer made above for this index, so each polyline lands on its own
			// coloured layer.
			String aname = String.valueOf(10000 + i + 1);

			dxf.entit_polyline_h(isw, aname, tj);
			isw0 = dxf.entit_polyline(isw, aname, nn, tj, xp, yp, zp);

			isw = isw0 + 1;

			dxf.entit_polyline_e(isw, aname);

		}
		dxf.section_e();
		dxf.file_e();
	}

}
