/*
 * Reads node ids and x, y coordinates from Polyline_Dxf.filem into static arrays that Dxf_Proud
 * copies from. The second line gives the node count in its first five columns. Coordinate rows
 * follow a line starting with COOR and end at ELEM, at end of file, or after count plus 1000
 * lines.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileRead {

	//	---変数
	static int nodep[];
	static float node[][];
	static int numnp;
	private String msg, amsg1, amsg2, amsg3, amsg6, amsg7;

	/**
	 * Resets the static arrays, so numnp stays 0 if reading stops before the final count is
	 * stored.
	 */
	FileRead() {
		int dims = 20000;
		nodep = new int[dims];
		node = new float[dims][2];
		numnp = 0;
	}

//	メイン処理
//	-------------------------
	void main() {

		try {
			//	ファイル入力
			FileInputStream fis = new FileInputStream(Polyline_Dxf.filem);
			InputStreamReader in = new InputStreamReader(fis, "MS932");
			BufferedReader br = new BufferedReader(in);

			//	1行目を読み飛ばし
			msg = br.readLine();

			//	節点数を読み込み
			msg = br.readLine();
			amsg1 = msg.substring(0, 5);
			float c1 = Float.parseFloat(amsg1);
			int dc1 = (int) c1;

			//	”COOR“を探す
			for (int i = 0; i < 30000; i++) {
				msg = br.readLine();
				if (msg == null) {
					break;
				} else if (msg.length() < 4) {

				} else {
					amsg1 = msg.substring(0, 4);
					if (amsg1.equals("COOR")) {
						break;
					}
				}
			}

			//	coord
			int k = -1;

			for (int i = 0; i < dc1 + 1000; i++) {
				msg = br.readLine();

				if (msg == null) {
					break;
				} else if (msg.length() < 4) {

				} else {

					// Comment rows starting with # and lines under four characters are skipped and
					// not counted.
					amsg6 = msg.substring(0, 1);
					if (amsg6.equals("#")) {
						continue;
					} else {

						amsg7 = msg.substring(0, 4);
						if (amsg7.equals("ELEM")) {
							break;
						}
						// Fixed columns: id in 0-5, x in 10-20, y in 20-30; columns 5-10 are not
						// read.
						amsg1 = msg.substring(0, 5);
						amsg2 = msg.substring(10, 20);
						amsg3 = msg.substring(20, 30);
						c1 = Float.parseFloat(amsg1);
						float c2 = Float.parseFloat(amsg2);
						float c3 = Float.parseFloat(amsg3);

						k++;
						nodep[k] = (int) c1;
						node[k][0] = c2;
						node[k][1] = c3;
					}
				}
			}
			numnp = k + 1;
			br.close();

		} catch (FileNotFoundException e) {
			System.out.println("ファイルがありません");
		} catch (IOException e) {
			System.out.println("入出力エラーです");
		}

	}
}
