/*
 * Opens an SWT window where the user picks a "#d" file and a "#32" file, chooses whether to fill,
 * and starts DXF creation. The paths and the fill choice go into static fields, and other classes
 * are then started through their main methods. Picking the #32 file sets the output name and runs
 * FileRead32 and then FileRead. The create button then runs Dxf_Proud.
 */
import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;


public class Heni_Dxf extends SelectionAdapter {
	private Display display;

	/**
	 * Twenty slots are allocated, but only field[0..1] and button[0..3] are created and checked in
	 * widgetSelected.
	 */
	private Text [] field = new Text [20];
	private Button [] button = new Button [20];
	/**
	 * These are static, so they keep the latest choices and can be read by other classes in the
	 * package. pathn holds the folder of whichever file was picked last.
	 */
	static String pathn;
	static String filem;
	static String filename;
	static String filework;
	static String filem32;

	private Button rbun1;
	private Button rbun2;

	private Group gr1;

	// 0: fill, 1: no fill
	static int nuri;



  static public void main(String[] args) {
    new Heni_Dxf();
  }

  Heni_Dxf() {

		
	// Row tops start at 10 and step by 25+5, so he[1]=40, he[3]=100, he[4]=130 and he[6]=190.
	int hs0 =10;
	int hy0 =25;
	int hy1 =5;
	int [] he =new int [40];
	for(int i=0;i<40;i++){
		if(i==0)he[i]=hs0;
		else he[i]=he[i-1]+hy0+hy1;
	}
		
    display = new Display();
    Shell shell1 = new Shell(display);
    shell1.setText("残留変位のdxfファイル作成");


		
		button[0] =new Button(shell1,SWT.PUSH);
		button[0].setText("#d");
		button[0].setBounds(10,he[0],55,hy0);
		button[0].addSelectionListener(this);

		field[0] =new Text(shell1,SWT.MULTI|SWT.BORDER|SWT.WRAP );
		field[0].setTextLimit(200);
		field[0].setBounds(20,he[1],460,55);

		
		button[3] =new Button(shell1,SWT.PUSH);
		button[3].setText("#32");
		button[3].setBounds(10,he[3],55,hy0);
		button[3].addSelectionListener(this);
		
		field[1] =new Text(shell1,SWT.MULTI|SWT.BORDER|SWT.WRAP );
		field[1].setTextLimit(200);
		field[1].setBounds(20,he[4],460,55);

		gr1 =new Group(shell1,SWT.NONE);
		gr1.setText("塗りつぶし");
		gr1.setBounds(20,he[6]-5,160,45);

		rbun1 =new Button(gr1,SWT.RADIO);
		rbun1.setText("つぶす");
		rbun1.setBounds(15,15,55,hy0);
		rbun1.setParent(gr1);

		rbun2 =new Button(gr1,SWT.RADIO);
		rbun2.setText("しない");
		rbun2.setBounds(90,15,55,hy0);
		// No fill is the default; nuri itself is only set when the create button is clicked.
		rbun2.setSelection(true);
		rbun2.setParent(gr1);

		rbun1.addSelectionListener(this);
		rbun2.addSelectionListener(this);

		
		button[1] =new Button(shell1,SWT.PUSH);
		button[1].setText("作　成");
		button[1].setBounds(290,he[6],80,hy0);
		button[1].addSelectionListener(this);
		
		button[2] =new Button(shell1,SWT.PUSH);
		button[2].setText("終了");
		button[2].setBounds(390,he[6],80,hy0);
		button[2].addSelectionListener(this);




  shell1.setBounds(0, 0, 500, 275);  
  shell1.open();
  // The constructor blocks here until the shell is closed, so main returns only then.
  while (!shell1.isDisposed()) {
	if (!display.readAndDispatch()) {
		display.sleep();
	}
  }

} 

public void widgetSelected(SelectionEvent evt) {
	if (evt.getSource() == button[0]) {
		Shell sh1 = new Shell (display);
		FileDialog fDialog = new FileDialog(sh1, SWT.OPEN);
		// Cancel returns null; the earlier choice then stays.
		String file=fDialog.open();
		if (file==null) { sh1.dispose(); return; }
		filem=file;
		// The folder path gets a trailing separator so a file name can be appended to it directly.
		pathn =fDialog.getFilterPath()+File.separator;
		field[0].setText(filem);
		sh1.dispose();
	}

	if (evt.getSource() == button[3]) {
		Shell sh1 = new Shell (display);
		FileDialog fDialog = new FileDialog(sh1, SWT.OPEN);
		String file=fDialog.open();
		if (file==null) { sh1.dispose(); return; }
		filem32=file;
		pathn =fDialog.getFilterPath()+File.separator;
			field[1].setText(filem32);
			// The output name is built in the folder of the #32 file, e.g. a folder "/w" gives
			// "/w/heni-cad-j.dxf" ("C:\w\heni-cad-j.dxf" on Windows).
			filename=pathn+"heni-cad-j.dxf";
			sh1.dispose();
			
			// These run right after the #32 pick, after filename and filem32 are set, and before
			// the dialog handler returns.
			FileRead32 vm32  = new FileRead32();
			vm32.main();

			
			FileRead vm  = new FileRead();
			vm.main();
		
	}

	if (evt.getSource() == button[1]) {
		// SWT radio buttons sharing the group are mutually exclusive, so only one of these
		// assignments applies.
		if(rbun1.getSelection()) nuri=0;
		if(rbun2.getSelection()) nuri=1;
		Dxf_Proud dxf = new Dxf_Proud();
		dxf.main();
	}

	if (evt.getSource() == button[2]) {
		menuFileExit();
	}

		
}

public void menuFileExit() {
	// Ends the whole process at once, which also stops the event loop.
	System.exit(0);
}


}
