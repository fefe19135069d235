/*
 * Reads up to 200 polylines from Polyline_Dxf.filemp, each a header line with a vertex count in
 * its first five columns followed by that many lines holding one node id each. Counts go to zlins,
 * ids go to zlinp rows of at most 1000, and zlink holds how many headers were read.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class PolylineRead {
	static int zlinp[][];
	static int zlins[];
	static int zlink;
	private String filem;

	PolylineRead() {
		zlinp = new int[200][1000];
		zlins = new int[200];
		filem = Polyline_Dxf.filemp;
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

			int k = 0;

			for (int i = 0; i < 200; i++) {
				msg = br.readLine();
				if (msg == null) {
					break;
				} else {

					String amsg1 = msg.substring(0, 5);
					int nkou = (int) (Float.parseFloat(amsg1));
					zlins[i] = nkou;
					k++;
					for (int l = 0; l < nkou; l++) {
						msg = br.readLine();
						amsg1 = msg.substring(0, 5);
						zlinp[i][l] = (int) (Float.parseFloat(amsg1));
					}
				}
			}

			br.close();
			zlink = k;
		} catch (FileNotFoundException e) {
			System.out.println("ファイルがありません");
		} catch (IOException e) {
			System.out.println("入出力エラーです");
		}
	}
}
