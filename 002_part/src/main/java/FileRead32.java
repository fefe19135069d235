/*
 * Reads up to ntime (two) blocks of point values from Heni_Dxf.filem32 into the static arrays
 * dispp and disp, indexed by block then row. The constructor must run before main: it allocates
 * both arrays and sets the file name. Each row gives an id from columns 0–5 and two floats from
 * columns 5–15 and 15–25.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileRead32 {
  static  int   dispp[][];
  static  float disp[][][];
  private int dims; static int ntime;static int nkou;
  private String filem;
	  FileRead32(){
	      dims = 20000;
	      ntime =2;
	      // Each block holds at most dims rows. A count above 20000 overruns the arrays.
	      dispp=new int[ntime][dims];
	      disp = new float[ntime][dims][2];	      
	      filem = Heni_Dxf.filem32;
	  }
  void main() {
    
    try {
      FileReader in = new FileReader(filem);
      BufferedReader br = new BufferedReader(in);
              // Each block starts with a count in columns 0 to 5. nkou keeps the first block's
              // count, the block that Dxf_Proud applies.
              for (int i=0; i<ntime; i++) {
              	String msg=br.readLine();
              	if (msg == null ) break; 
                String text1 = msg.substring(0,5);
                float  value1  = Float.parseFloat(text1);
                int n = (int) value1;
                if (i == 0) nkou = n;
              // A short file ends the current block early. Rows not read keep their zero defaults.
              for (int l=0; l<n; l++) {
              msg=br.readLine();
              if (msg == null ) break; 
              text1 = msg.substring(0,5);
              String text2 = msg.substring(5,15);
              String text3 = msg.substring(15,25);
              value1  = Float.parseFloat(text1);
              float  value2  = Float.parseFloat(text2);
              float  value3  = Float.parseFloat(text3);
              dispp[i][l] = (int) value1;
              disp[i][l][0] = value2;
              disp[i][l][1] = value3;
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
