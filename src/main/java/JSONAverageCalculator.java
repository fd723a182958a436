/*
 * Reads a statistics file named statistics.json, parses its top-level JSON object, and prints
 * totals and averages of five numeric arrays along with two stored counts. Each array is handled
 * the same way: its values are summed as doubles, then the sum is divided by the element count.
 * All printing happens only after every array has been read, so one bad field means no results are
 * printed at all.
 */
import java.io.FileReader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONAverageCalculator {

    public static void main(String[] args) {
        // The relative name is resolved against the process working directory, and
        // try-with-resources closes the reader even when parsing fails.
        try (FileReader fileReader = new FileReader("statistics.json")) {
            // Load the JSON file
            JSONTokener tokener = new JSONTokener(fileReader);
            // The tokener reads the whole stream, so the root must be a JSON object; getJSONArray
            // throws if a key is missing or not an array.
            JSONObject jsonObject = new JSONObject(tokener);

            // Retrieve and calculate average for promptTokens
            JSONArray promptTokensArray = jsonObject.getJSONArray("promptTokens");
            double sumPrompt = 0;
            for (int i = 0; i < promptTokensArray.length(); i++) {
                // getDouble accepts numbers and numeric strings and throws on anything else, which
                // ends the run in the catch block.
                double value = promptTokensArray.getDouble(i);
                sumPrompt += value;
            }
            // For [10, 20, 30] the sum is 60 and the average is 20.0; an empty array gives 0.0 / 0
            // = NaN in double arithmetic rather than an exception.
            double averagePrompt = sumPrompt / promptTokensArray.length();

            // Retrieve and calculate average for responseTokens
            JSONArray responseTokensArray = jsonObject.getJSONArray("responseTokens");
            double sumResponse = 0;
            for (int i = 0; i < responseTokensArray.length(); i++) {
                double value = responseTokensArray.getDouble(i);
                sumResponse += value;
            }
            double averageResponse = sumResponse / responseTokensArray.length();

            //Calculate the average for prompt characters
            JSONArray promptCharacters = jsonObject.getJSONArray("promptCharacters");
            double sumPromptChars = 0;
            for(int i = 0; i < promptCharacters.length(); i++) {
                double value = promptCharacters.getDouble(i);
                sumPromptChars += value;
            }
            double avgPromptChars = sumPromptChars / promptCharacters.length();


            //Calculate the average for response characters
            JSONArray responseCharacters = jsonObject.getJSONArray("responseCharacters");
            double sumResponseChars = 0;
            for(int i = 0; i < responseCharacters.length(); i++) {
                double value = responseCharacters.getDouble(i);
                sumResponseChars += value;
            }
            double avgResponseChars = sumResponseChars / responseCharacters.length();


            //Calculate the average for generation time
            JSONArray genTimeArray = jsonObject.getJSONArray("generationTime");
            double sumGenTime = 0;
            for(int i = 0; i < genTimeArray.length(); i++) {
                double value = genTimeArray.getDouble(i);
                sumGenTime += value;
            }
            double avgGenTime = sumGenTime / genTimeArray.length();



            // Print the results

            System.out.println("Total prompts: " + jsonObject.getNumber("prompts"));
            // These counts come from their own fields, not from array lengths, so they may differ
            // from the number of elements averaged.
            System.out.println("Total responses: " + jsonObject.getNumber("responses"));
            // Sums are doubles, so whole values print with a trailing ".0", for example "60.0".
            System.out.println("Total prompt tokens: " + sumPrompt);
            System.out.println("Total response tokens: " + sumResponse);
            System.out.println("Total prompt characters: " + sumPromptChars);
            System.out.println("Total response characters: " + sumResponseChars);
            System.out.println("Total generation time: " + sumGenTime);
            System.out.println("####################");
            System.out.println("Average prompt tokens: " + averagePrompt);
            System.out.println("Average response tokens: " + averageResponse);
            System.out.println("Average prompt characters: " + avgPromptChars);
            System.out.println("Average response characters: " + avgResponseChars);
            System.out.println("Average generation time: " + avgGenTime);

        } catch (Exception e) {
            // Any failure (missing file, malformed JSON, wrong types) is only printed here and
            // main returns normally.
            e.printStackTrace();
        }
    }
}
