/*
 * Runs an SWT window where the user picks three input files and a displacement scale, then writes
 * the DXF. Picking the #32 file sets the output path and at once runs PolylineRead, FileRead32 and
 * FileRead, so the 材料区分線 and #d files must be chosen first. 作成 then parses the scale and runs
 * Dxf_Proud over the loaded data. All state passes between classes through this class's static
 * fields.
 */
import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

//-----------------------------
//	メインクラス
//-----------------------------
public class Polyline_Dxf extends SelectionAdapter //	SelectionAdapterを追加
{
	private Display display; //	Displayクラス
	private Text[] field = new Text[20]; //	idをつけるエディット
	private Button[] button = new Button[20]; //	idをつけるボタン
	/**
	 * Static so the reader classes and Dxf_Proud can read the chosen paths without a reference to
	 * this window.
	 */
	static String pathn, filem, filename, filework, filem32, filemp; //	ファイルパス
	private Label label; //	idをつけるラベル
	/**
	 * Displacement scale factor, set from field[3] each time 作成 is pressed.
	 */
	static float bair;

//	---メイン処理
	public static void main(String[] args) {
		new Polyline_Dxf();
	}

//	---画面の作成
	Polyline_Dxf() {
		// -----位置決め
		int hstart = 10;
		int hy0 = 25;
		int hy1 = 5;
		int[] he = new int[40];
		// Rows step by 30 (height 25 plus gap 5): he[0] is 10, he[1] 40, he[3] 100 and he[9] 280.
		for (int i = 0; i < 40; i++) {
			if (i == 0) {
				he[i] = hstart;
			} else {
				he[i] = he[i - 1] + hy0 + hy1;
			}

		}

//	---------------------------
//		Shellのインスタンス生成

		display = new Display(); //	Displayクラスのインスタンス生成
		Shell shell = new Shell(display); //	Shellクラスのインスタンス生成
		shell.setText("材料区分線のdxfファイル作成"); // Shellクラスのsettextメソッド（Windowsタイトルバー）

		//		#d
		button[0] = new Button(shell, SWT.PUSH);
		button[0].setText("#d");
		button[0].setBounds(10, he[3], 55, hy0);
		button[0].addSelectionListener(this);
		field[0] = new Text(shell, SWT.MULTI | SWT.WRAP | SWT.BORDER);
		field[0].setTextLimit(200);
		field[0].setBounds(20, he[4], 460, 55);

		//		#32
		button[1] = new Button(shell, SWT.PUSH);
		button[1].setText("#32");
		button[1].setBounds(10, he[6], 55, hy0);
		button[1].addSelectionListener(this);
		field[1] = new Text(shell, SWT.MULTI | SWT.WRAP | SWT.BORDER);
		field[1].setTextLimit(200);
		field[1].setBounds(20, he[7], 460, 55);

		//		material
		button[2] = new Button(shell, SWT.PUSH);
		button[2].setText("材料区分線");
		button[2].setBounds(10, he[0], 70, hy0);
		button[2].addSelectionListener(this);
		field[2] = new Text(shell, SWT.MULTI | SWT.WRAP | SWT.BORDER);
		field[2].setTextLimit(200);
		field[2].setBounds(20, he[1], 460, 55);

//	変位倍率
		label = new Label(shell, SWT.NONE); //	ラベル「変位倍率」
		label.setText("変位倍率：");
		label.setBounds(10, he[9] + 3, 60, hy0);
		field[3] = new Text(shell, SWT.BORDER | SWT.RIGHT);
		field[3].setText("1.0");
		field[3].setTextLimit(8);
		field[3].setBounds(70, he[9], 50, hy0);
//		実行ボタン
		button[3] = new Button(shell, SWT.PUSH);
		button[3].setText("作　成");
		button[3].setBounds(290, he[9], 80, hy0);
		button[3].addSelectionListener(this);

//		終了ボタン
		button[4] = new Button(shell, SWT.PUSH);
		button[4].setText("終了");
		button[4].setBounds(390, he[9], 80, hy0);
		button[4].addSelectionListener(this);

//		---シェルの設定
		shell.setBounds(0, 0, 500, 360);
		shell.open();
		// The constructor stays in this event loop until the window closes, so main returns only
		// then.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}

//	-------------------------------------------
//		ボタンクリックで呼び出されるメソッド
//	-------------------------------------------
	public void widgetSelected(SelectionEvent e) {

//		材料区分線ファイルの選択
		if (e.getSource() == button[2]) {
			// Short-lived parent shell for the dialog, disposed on both the cancel path and the
			// chosen path.
			Shell shell2 = new Shell(display);
			FileDialog dialog = new FileDialog(shell2, SWT.OPEN);
			// キャンセルでは null が返り、前の選択が残る
			String file = dialog.open(); // ファイル選択ダイアログを開き、ファイル名を取得
			if (file == null) {
				shell2.dispose();
				return;
			}
			filemp = file;
			// The last file picked decides pathn.
			pathn = dialog.getFilterPath() + File.separator;

			field[2].setText(filemp);
			shell2.dispose();
		}

//		#d
		if (e.getSource() == button[0]) {
			Shell shell2 = new Shell(display);
			FileDialog dialog = new FileDialog(shell2, SWT.OPEN);
			String file = dialog.open(); // ファイル選択ダイアログを開き、ファイル名を取得
			if (file == null) {
				shell2.dispose();
				return;
			}
			filem = file;
			pathn = dialog.getFilterPath() + File.separator;

			field[0].setText(filem);
			shell2.dispose();
		}
		if (e.getSource() == button[1]) {
			Shell shell2 = new Shell(display);
			FileDialog dialog = new FileDialog(shell2, SWT.OPEN);
			String file = dialog.open(); // ファイル選択ダイアログを開き、ファイル名を取得
			if (file == null) {
				shell2.dispose();
				return;
			}
			filem32 = file;
			pathn = dialog.getFilterPath() + File.separator;
			field[1].setText(filem32);
			// Output goes beside the #32 file, because pathn was just reset from this dialog.
			filename = pathn + "polyline-cad-j.dxf";
			shell2.dispose();
//			----
			PolylineRead doupd = new PolylineRead();
			doupd.main();
			// ---

			FileRead32 doupd32 = new FileRead32();
			doupd32.main();
			FileRead doupd3 = new FileRead();
			doupd3.main();
		}

//		複合ボタンSAVE
		if (e.getSource() == button[3]) {
//			---拡大縮小率の設定
			try {
				// Text that does not parse as a float falls back to a scale of 1.0.
				bair = Float.parseFloat(field[3].getText());

			} catch (NumberFormatException error) {
				bair = 1.0f;
			}

			// A new writer on each press, so repeated 作成 clicks overwrite the same output file.
			Dxf_Proud doupd4 = new Dxf_Proud();
			doupd4.main();

		}

//		複合ボタンEXIT
		if (e.getSource() == button[4]) {
			menuFileExit();
		}

	}

//	---------------------
//		ファイル-終了
//	---------------------
	public void menuFileExit() {
		// Ends the JVM directly instead of closing the shell and leaving the event loop.
		System.exit(0);
	}
}
