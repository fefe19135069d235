/*
 * Reads displacement rows from Polyline_Dxf.filem32 into static arrays, as up to two blocks, each
 * led by a line whose first five columns give its row count. Each row holds a node id in columns
 * 0-5 and x, y displacements in 5-15 and 15-25. Only block 0 sets nkou, and Dxf_Proud uses only
 * block 0.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileRead32 {
	static int dispp[][];
	static float disp[][][];
	static int ntime;
	static int nkou;
	private int dims = 20000;
	private String filem;

	FileRead32() {
		ntime = 2;// 変位読み込み個数（必ず２になる）
		dispp = new int[ntime][dims];
		disp = new float[ntime][dims][2];
		filem = Polyline_Dxf.filem32;
	}

//	メイン処理
//	-------------------------
	void main() {

		try {
			//	ファイル入力
			FileReader in = new FileReader(filem);

			BufferedReader br = new BufferedReader(in);
			String msg;
			//	読み込み
			for (int i = 0; i < ntime; i++) {
				msg = br.readLine();
				if (msg == null) {
					break;
				} else {
					String amsg1 = msg.substring(0, 5);
					float c1 = Float.parseFloat(amsg1);
					int n = (int) c1;
					if (i == 0) {
						nkou = n;
					}
					// A block stops early at end of file; its unread slots keep their zero
					// defaults.
					for (int l = 0; l < n; l++) {
						msg = br.readLine();
						if (msg == null) {
							break;
						}
						amsg1 = msg.substring(0, 5);
						String amsg2 = msg.substring(5, 15);
						String amsg3 = msg.substring(15, 25);
						c1 = Float.parseFloat(amsg1);
						float c2 = Float.parseFloat(amsg2);
						float c3 = Float.parseFloat(amsg3);
						dispp[i][l] = (int) c1;
						disp[i][l][0] = c2;
						disp[i][l][1] = c3;
					}
				}
			}

			br.close();
		} catch (FileNotFoundException e) {
			System.out.println("ファイルがありません");
		} catch (IOException e) {
			System.out.println("入出力エラーです");
		}
	}
}
